/*
 * Binds the activity's views and click handlers. The constructor looks up each required view in
 * the given root, assigns the activity fields, and routes clicks on the certificate row, the back
 * button and the login button to onViewClick through debouncing listeners. unbind reverses this
 * and may run only once.
 */
package com.dranemex.transaction.mvpview.certlogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class CertLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; from then on, null marks the binding as released.
     */
    private CertLoginActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View llCertNameView;
    private View relaBackView;
    private View btnLoginView;

    @UiThread
    public CertLoginActivity_ViewBinding(CertLoginActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertLoginActivity_ViewBinding(final CertLoginActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
        // The required lookups throw when an id is absent, so every bound id must exist in the
        // layout.
        view = Utils.findRequiredView(source, R.id.activity_certLogin_llCertName, "field 'llCertName' and method 'onViewClick'");
        target.llCertName = Utils.castView(view, R.id.activity_certLogin_llCertName, "field 'llCertName'", LinearLayout.class);
        llCertNameView = view;
        // Debouncing drops rapid repeated taps, so one double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.certName = Utils.findRequiredViewAsType(source, R.id.activity_certLogin_tvCertName, "field 'certName'", TextView.class);
        target.passWord = Utils.findRequiredViewAsType(source, R.id.activity_certLogin_edtPwd, "field 'passWord'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rela_back, "method 'onViewClick'");
        relaBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_certLogin_btnLogin, "method 'onViewClick'");
        btnLoginView = view;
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
        CertLoginActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.llCertName = null;
        target.certName = null;
        target.passWord = null;

        // Each listener is removed before its reference is dropped, so the views stop pointing at
        // the activity.
        llCertNameView.setOnClickListener(null);
        llCertNameView = null;
        relaBackView.setOnClickListener(null);
        relaBackView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
