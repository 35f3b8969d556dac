/*
 * Binds ModifyCertpwdBycodeActivity's five view fields from a root view. Clicks on the right title
 * text and on the back area both go to onViewClicked, which tells them apart by view id. The back
 * area has no field, so only its View is kept, for listener removal. unbind clears the fields and
 * detaches both listeners. The one-argument constructor binds against the window's decor view.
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

public class ModifyCertpwdBycodeActivity_ViewBinding implements Unbinder {
    private ModifyCertpwdBycodeActivity target;

    /**
     * Both clickable views are held only so unbind can detach their listeners.
     */
    private View tvRightView;
    private View relaBackView;

    @UiThread
    public ModifyCertpwdBycodeActivity_ViewBinding(ModifyCertpwdBycodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyCertpwdBycodeActivity_ViewBinding(final ModifyCertpwdBycodeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_title_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // The debouncing listener filters rapid repeat taps, so one press on the save text reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCertName = Utils.findRequiredViewAsType(source, R.id.tv_cert_name, "field 'tvCertName'", TextView.class);
        target.tvCertNewpwd = Utils.findRequiredViewAsType(source, R.id.tv_cert_newpwd, "field 'tvCertNewpwd'", EditText.class);
        target.tvCertRepwd = Utils.findRequiredViewAsType(source, R.id.tv_cert_repwd, "field 'tvCertRepwd'", EditText.class);
        // This view is looked up only for its click. The description names the method, so a
        // missing id is reported against onViewClicked.
        view = Utils.findRequiredView(source, R.id.rela_back, "method 'onViewClicked'");
        relaBackView = view;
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
        ModifyCertpwdBycodeActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.tvRight = null;
        target.tvCertName = null;
        target.tvCertNewpwd = null;
        target.tvCertRepwd = null;

        // The clickable Views are held here rather than through the activity, so their listeners
        // are detached after the fields are cleared.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        relaBackView.setOnClickListener(null);
        relaBackView = null;
    }
}
