/*
 * Butter Knife binding for CertNotInstalledActivity. The constructor looks up every annotated view
 * in the root view and assigns it to the matching field. It also attaches debounced click
 * listeners to the back area and the refresh label, and both forward to onViewClicked. unbind
 * clears the fields and those two listeners, and it can run only once.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranemex.transaction.R;

public class CertNotInstalledActivity_ViewBinding implements Unbinder {
  private CertNotInstalledActivity target;

  private View relaBackView;

  private View tvTitleRightView;

  @UiThread
  public CertNotInstalledActivity_ViewBinding(CertNotInstalledActivity target) {
    // With only the activity given, the window's decor view is the search root, so every id must
    // be present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertNotInstalledActivity_ViewBinding(final CertNotInstalledActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rela_back, "field 'relaBack' and method 'onViewClicked'");
    target.relaBack = Utils.castView(view, R.id.rela_back, "field 'relaBack'", RelativeLayout.class);
    // The view is kept so unbind can detach its listener later.
    relaBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before its reset runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerviewCert = Utils.findRequiredViewAsType(source, R.id.recyclerview_cert, "field 'recyclerviewCert'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Bound as a field only; no click handler is attached to it.
    target.imageTitleRight = Utils.findRequiredViewAsType(source, R.id.image_title_right, "field 'imageTitleRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertNotInstalledActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaBack = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.recyclerviewCert = null;
    target.mRefreshLayout = null;
    target.imageTitleRight = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    relaBackView.setOnClickListener(null);
    relaBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
