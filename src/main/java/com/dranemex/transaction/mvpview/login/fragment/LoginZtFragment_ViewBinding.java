/*
 * Connects LoginZtFragment to its layout. The constructor looks up each view by id and stores it
 * in the fragment's fields. It also gives the send-code button, the forget-password link and the
 * login button debouncing click listeners that all call onViewClicked. unbind undoes this once: it
 * clears the fields and listeners and drops its own references.
 */
package com.dranemex.transaction.mvpview.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class LoginZtFragment_ViewBinding implements Unbinder {
    private LoginZtFragment target;

    /**
     * Clicked views are kept here so unbind can remove their listeners; the login button has no
     * field in the fragment, so this is its only reference.
     */
    private View btnSendCodeView;
    private View tvForgetPwdView;
    private View btnLoginView;

    @UiThread
    public LoginZtFragment_ViewBinding(final LoginZtFragment target, View source) {
        this.target = target;

        View view;
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
        target.edVerityCode = Utils.findRequiredViewAsType(source, R.id.ed_verity_code, "field 'edVerityCode'", EditText.class);
        // The send-code view is both a field and a click target, so it is looked up once, cast for
        // the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onViewClicked'");
        target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
        btnSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutVerityCode = Utils.findRequiredViewAsType(source, R.id.layout_verity_code, "field 'layoutVerityCode'", LinearLayout.class);
        target.layoutPwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'layoutPwd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_passward, "field 'tvForgetPwd' and method 'onViewClicked'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_passward, "field 'tvForgetPwd'", TextView.class);
        tvForgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_login_btnLogin, "method 'onViewClicked'");
        btnLoginView = view;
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
        LoginZtFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edPhone = null;
        target.edPwd = null;
        target.edVerityCode = null;
        target.btnSendCode = null;
        target.layoutVerityCode = null;
        target.layoutPwd = null;
        target.tvForgetPwd = null;

        // Removing the listeners stops these views from keeping the anonymous listeners, and
        // through them the fragment, reachable.
        btnSendCodeView.setOnClickListener(null);
        btnSendCodeView = null;
        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
