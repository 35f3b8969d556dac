/*
 * Connects ForgetPwdActivity's annotated fields to the views in its layout and routes clicks on
 * the back, request-code and submit views to onViewClick. The one-argument constructor binds
 * against the window's decor view, so binding has to happen after the activity's content view is
 * set. Each required lookup throws, naming the field, if the id is absent or the view has the
 * wrong type. unbind undoes the work only once: it nulls the activity's fields, detaches the three
 * listeners and drops its own view references.
 */
package com.dranemex.transaction.mvpview.forgetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View backView;

  private View btRequestCodeView;

  private View tvButtonView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rela_back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.rela_back, "field 'back'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener ignores a further click on any bound view until the first is
    // handled, so a quick double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    target.edtPnoneNum = Utils.findRequiredViewAsType(source, R.id.edt_pnone_num, "field 'edtPnoneNum'", EditText.class);
    target.edtMessageCode = Utils.findRequiredViewAsType(source, R.id.edt_message_code, "field 'edtMessageCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_request_code, "field 'btRequestCode' and method 'onViewClick'");
    target.btRequestCode = Utils.castView(view, R.id.bt_request_code, "field 'btRequestCode'", TextView.class);
    btRequestCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClick'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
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
    ForgetPwdActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.edtPnoneNum = null;
    target.edtMessageCode = null;
    target.btRequestCode = null;
    target.tvButton = null;

    // Each listener captures target, so clearing them releases those references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    btRequestCodeView.setOnClickListener(null);
    btRequestCodeView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
