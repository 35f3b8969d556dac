/*
 * Attaches LoginCenterFragment's username and password fields and routes clicks on the login
 * button to onViewClicked. The button is kept in btnLoginView so unbind can detach its listener;
 * unbind also nulls the two fields and throws on a second call.
 */
package com.dranemex.transaction.mvpview.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class LoginCenterFragment_ViewBinding implements Unbinder {
  private LoginCenterFragment target;

  private View btnLoginView;

  @UiThread
  public LoginCenterFragment_ViewBinding(final LoginCenterFragment target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.fragment_center_edtUserName, "field 'userName'", EditText.class);
    target.passWord = Utils.findRequiredViewAsType(source, R.id.fragment_center_edtPwd, "field 'passWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_center_btnLogin, "method 'onViewClicked'");
    btnLoginView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap sends one login request.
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
    LoginCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.passWord = null;

    // Removing the listener drops the button's reference to the fragment, which the anonymous
    // listener captured.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
