/*
 * Binds RQCActivity's mZXingView and title fields to their layout views and routes clicks on the
 * back area to onViewClick with a DebouncingOnClickListener. unbind nulls both fields and clears
 * the listener, and a second call throws.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dranemex.transaction.R;

public class RQCActivity_ViewBinding implements Unbinder {
  private RQCActivity target;

  private View relaBackView;

  @UiThread
  public RQCActivity_ViewBinding(RQCActivity target) {
    // Searches the window's decor view for every ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RQCActivity_ViewBinding(final RQCActivity target, View source) {
    this.target = target;

    View view;
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.activity_RQC_zXingView, "field 'mZXingView'", ZXingView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    // The back view is not stored on the activity; relaBackView keeps it only so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.rela_back, "method 'onViewClick'");
    relaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RQCActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
    target.title = null;

    relaBackView.setOnClickListener(null);
    relaBackView = null;
  }
}
