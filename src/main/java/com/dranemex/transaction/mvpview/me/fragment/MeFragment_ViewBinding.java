/*
 * Connects MeFragment's four view fields and the click handler of its three menu rows to views
 * found in the given source view, and undoes all of it on unbind. The three clickable views are
 * kept in fields so that unbind can remove their listeners. Each listener forwards the clicked
 * view to onViewClicked, which then switches on its id.
 */
package com.dranemex.transaction.mvpview.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View browserHisView;

  private View settingView;

  private View helperView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the source view, so the layout must contain all
    // seven ids.
    target.relaBack = Utils.findRequiredViewAsType(source, R.id.rela_back, "field 'relaBack'", RelativeLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.iconHead = Utils.findRequiredViewAsType(source, R.id.fragment_me_iconHead, "field 'iconHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_browser_his, "method 'onViewClicked'");
    browserHisView = view;
    // DebouncingOnClickListener drops a click that arrives right after one has been handled, so a
    // quick double tap does not, for example, open settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_helper, "method 'onViewClicked'");
    helperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaBack = null;
    target.tvTitleCenter = null;
    target.iconHead = null;
    target.tvUserName = null;

    // Removing the listeners drops the views' references to this binding and, through it, to the
    // fragment.
    browserHisView.setOnClickListener(null);
    browserHisView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    helperView.setOnClickListener(null);
    helperView = null;
  }
}
