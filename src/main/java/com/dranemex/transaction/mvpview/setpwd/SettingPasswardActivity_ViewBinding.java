/*
 * Connects SettingPasswardActivity's annotated fields and its onViewClick handler to views in the
 * inflated layout, and undoes that on unbind. Six views are bound to fields. Three views get
 * debouncing click listeners that forward to the activity: back, the button and the agreement
 * text. A missing id fails at construction. unbind clears every field and listener, so the views
 * stop referencing the activity.
 */
package com.dranemex.transaction.mvpview.setpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class SettingPasswardActivity_ViewBinding implements Unbinder {
  private SettingPasswardActivity target;

  private View backClickView;

  private View tvButtonClickView;

  private View userAgreementClickView;

  @UiThread
  public SettingPasswardActivity_ViewBinding(SettingPasswardActivity target) {
    // The root is the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswardActivity_ViewBinding(final SettingPasswardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rela_back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.rela_back, "field 'back'", RelativeLayout.class);
    // The view is kept both as the field and as backClickView, so unbind can still reach it after
    // clearing the field.
    backClickView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // cannot start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    target.edtLoginPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'edtLoginPwd'", EditText.class);
    target.edtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pwd, "field 'edtConfirmPwd'", EditText.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb_userAgreement, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClick'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The agreement text has no field in the activity and is only a click target, so it is held
    // only in userAgreementClickView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_userAgreement, "method 'onViewClick'");
    userAgreementClickView = view;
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
    SettingPasswardActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.edtLoginPwd = null;
    target.edtConfirmPwd = null;
    target.cb = null;
    target.tvButton = null;

    // Listeners are removed as well as fields cleared, because each listener refers to the
    // activity through target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvButtonClickView.setOnClickListener(null);
    tvButtonClickView = null;
    userAgreementClickView.setOnClickListener(null);
    userAgreementClickView = null;
  }
}
