/*
 * Binds HomeFragment's annotated fields to views found under the given source view and sends
 * clicks on the search title and scan icon to onViewClicked. Only the two-argument constructor
 * exists, so the caller must pass the fragment's inflated root. A missing or mistyped id throws at
 * bind time with a message naming the field. unbind can run once: it clears all six fields and
 * both listeners and drops its hold on the fragment.
 */
package com.dranemex.transaction.mvpview.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superluo.textbannerlibrary.TextBannerView;
import com.dranemex.transaction.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View homeSearchTitleView;

  private View homeScanView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The grid, lists and banner have no click handlers, so each is looked up and cast in one
    // step.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.home_gridView, "field 'mGridView'", GridView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_home_msg, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewPro = Utils.findRequiredViewAsType(source, R.id.recyclerview_home_pro, "field 'mRecyclerViewPro'", RecyclerView.class);
    target.tbBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tbBanner'", TextBannerView.class);
    view = Utils.findRequiredView(source, R.id.home_search_title, "field 'homeSearchTitle' and method 'onViewClicked'");
    target.homeSearchTitle = Utils.castView(view, R.id.home_search_title, "field 'homeSearchTitle'", TextView.class);
    homeSearchTitleView = view;
    // Both clickable views share onViewClicked, which tells them apart by id; the debouncing base
    // class ignores a second tap arriving before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_scan, "field 'homeScan' and method 'onViewClicked'");
    target.homeScan = Utils.castView(view, R.id.home_scan, "field 'homeScan'", ImageView.class);
    homeScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mRecyclerView = null;
    target.mRecyclerViewPro = null;
    target.tbBanner = null;
    target.homeSearchTitle = null;
    target.homeScan = null;

    // Removing the listeners releases the references they hold to the fragment.
    homeSearchTitleView.setOnClickListener(null);
    homeSearchTitleView = null;
    homeScanView.setOnClickListener(null);
    homeScanView = null;
  }
}
