/*
 * Connects SwitchCompanyActivity's back button, title, list and refresh layout to its fields. Only
 * the back button gets a listener, which forwards taps to onViewClicked. The view holding that
 * listener is kept so unbind can remove it. unbind clears all four fields and throws if it is
 * called again.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranemex.transaction.R;

public class SwitchCompanyActivity_ViewBinding implements Unbinder {
  private SwitchCompanyActivity target;

  /**
   * The only clickable view, kept solely so unbind can remove its listener.
   */
  private View relaBackView;

  @UiThread
  public SwitchCompanyActivity_ViewBinding(SwitchCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchCompanyActivity_ViewBinding(final SwitchCompanyActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup both fills relaBack and carries the click listener, and it throws if
    // rela_back is absent.
    view = Utils.findRequiredView(source, R.id.rela_back, "field 'relaBack' and method 'onViewClicked'");
    target.relaBack = Utils.castView(view, R.id.rela_back, "field 'relaBack'", RelativeLayout.class);
    relaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are fields only, with no listeners to undo later.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.recyclerviewCompany = Utils.findRequiredViewAsType(source, R.id.recyclerview_company, "field 'recyclerviewCompany'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchCompanyActivity target = this.target;
    // A null target means bindings were already cleared, so the repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaBack = null;
    target.tvTitleCenter = null;
    target.recyclerviewCompany = null;
    target.mRefreshLayout = null;

    relaBackView.setOnClickListener(null);
    relaBackView = null;
  }
}
