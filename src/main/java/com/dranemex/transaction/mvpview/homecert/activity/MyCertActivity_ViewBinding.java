/*
 * Butter Knife binding for `MyCertActivity`. The back view and right title view get fields plus
 * debounced clicks that forward to `onViewClick`. The title and both recycler views only get
 * fields. Each lookup throws if the id is missing or the view has the wrong type. `unbind` clears
 * every field and listener once.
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

import com.dranemex.transaction.R;

public class MyCertActivity_ViewBinding implements Unbinder {
  private MyCertActivity target;

  private View backClickView;
  /**
   * Kept so `unbind` can detach the right title view's listener.
   */
  private View rightClickView;

  @UiThread
  public MyCertActivity_ViewBinding(MyCertActivity target) {
    // Searches the whole window's decor view, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCertActivity_ViewBinding(final MyCertActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rela_back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.rela_back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    // Clicks on the right title view are forwarded like back clicks, but `onViewClick` has no case
    // for this id.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mtvitleRight' and method 'onViewClick'");
    target.mtvitleRight = Utils.castView(view, R.id.tv_title_right, "field 'mtvitleRight'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The recycler views are looked up by type; anything other than a `RecyclerView` under these
    // ids makes construction throw.
    target.recyclerviewCertInstalled = Utils.findRequiredViewAsType(source, R.id.recyclerview_cert_installed, "field 'recyclerviewCertInstalled'", RecyclerView.class);
    target.recyclerviewCertUninstall = Utils.findRequiredViewAsType(source, R.id.recyclerview_cert_uninstall, "field 'recyclerviewCertUninstall'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCertActivity target = this.target;
    // A repeated `unbind` throws here because `target` was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.mtvitleRight = null;
    target.recyclerviewCertInstalled = null;
    target.recyclerviewCertUninstall = null;

    // Listeners are removed so the views stop referencing the activity through the anonymous click
    // classes.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
