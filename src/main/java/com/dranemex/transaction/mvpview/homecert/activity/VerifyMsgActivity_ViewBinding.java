/*
 * Connects VerifyMsgActivity to its layout. The constructor fills the four view fields and routes
 * clicks on the timer, back control and next button to onViewClicked through debouncing listeners.
 * It keeps each clicked view so unbind can detach its listener; unbind clears fields and listeners
 * and throws if called twice.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class VerifyMsgActivity_ViewBinding implements Unbinder {
  private VerifyMsgActivity target;

  private View tvTimerView;

  private View relaBackView;

  private View buttonNextView;

  @UiThread
  public VerifyMsgActivity_ViewBinding(VerifyMsgActivity target) {
    // The window's decor view serves as the lookup root when the caller supplies none.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyMsgActivity_ViewBinding(final VerifyMsgActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // The timer view is both a field and a click target, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onViewClicked'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    tvTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_back, "method 'onViewClicked'");
    relaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "method 'onViewClicked'");
    buttonNextView = view;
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
    VerifyMsgActivity target = this.target;
    // Once target is null the bindings are gone, so a repeated call fails here instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvUserPhone = null;
    target.editCode = null;
    target.tvTimer = null;

    // Listeners are removed through the views kept here, because the activity's fields were
    // already nulled above.
    tvTimerView.setOnClickListener(null);
    tvTimerView = null;
    relaBackView.setOnClickListener(null);
    relaBackView = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
  }
}
