/*
 * Binds ModifyCertpwdBypwdAcitivity's seven view fields from a root view. Clicks on the right
 * title text, the forget-password text and the back area go to the single onViewClicked, which
 * switches on view id. The two clickable texts are stored both as activity fields and as Views
 * kept here. The back area is kept only as a View. All three Views are held so unbind can detach
 * their listeners. The one-argument constructor binds against the window's decor view, so the
 * layout must already be set or the required lookups throw.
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

public class ModifyCertpwdBypwdAcitivity_ViewBinding implements Unbinder {
    private ModifyCertpwdBypwdAcitivity target;

    /**
     * Clickable views held only so unbind can remove their listeners.
     */
    private View tvTitleRightView;
    private View tvForgetPasswardView;
    private View relaBackView;

    @UiThread
    public ModifyCertpwdBypwdAcitivity_ViewBinding(ModifyCertpwdBypwdAcitivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyCertpwdBypwdAcitivity_ViewBinding(final ModifyCertpwdBypwdAcitivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // findRequiredView plus castView keeps the untyped View for the listener and gives the
        // activity its typed field. A view of the wrong class throws.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        tvTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCertName = Utils.findRequiredViewAsType(source, R.id.tv_cert_name, "field 'tvCertName'", TextView.class);
        target.tvCertOldpwd = Utils.findRequiredViewAsType(source, R.id.tv_cert_oldpwd, "field 'tvCertOldpwd'", EditText.class);
        target.tvCertNewpwd = Utils.findRequiredViewAsType(source, R.id.tv_cert_newpwd, "field 'tvCertNewpwd'", EditText.class);
        target.tvCertRepwd = Utils.findRequiredViewAsType(source, R.id.tv_cert_repwd, "field 'tvCertRepwd'", EditText.class);
        // The forget-password text gets the same lookup-then-cast treatment, because it needs both
        // a field and a click listener.
        view = Utils.findRequiredView(source, R.id.tv_forget_passward, "field 'tvForgetPassward' and method 'onViewClicked'");
        target.tvForgetPassward = Utils.castView(view, R.id.tv_forget_passward, "field 'tvForgetPassward'", TextView.class);
        tvForgetPasswardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back area is needed only for its click, so no activity field is set.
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
        ModifyCertpwdBypwdAcitivity target = this.target;
        // The first unbind clears target, so a second call throws here rather than failing on
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.tvTitleRight = null;
        target.tvCertName = null;
        target.tvCertOldpwd = null;
        target.tvCertNewpwd = null;
        target.tvCertRepwd = null;
        target.tvForgetPassward = null;

        // The Views are held here rather than through the activity, so their listeners are
        // detached after the fields are cleared.
        tvTitleRightView.setOnClickListener(null);
        tvTitleRightView = null;
        tvForgetPasswardView.setOnClickListener(null);
        tvForgetPasswardView = null;
        relaBackView.setOnClickListener(null);
        relaBackView = null;
    }
}
