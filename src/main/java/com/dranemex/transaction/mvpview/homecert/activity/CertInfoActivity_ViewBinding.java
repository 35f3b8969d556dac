/*
 * Connects CertInfoActivity to its layout. Eight view fields are filled from source, and clicks on
 * the right title button and on the back area are forwarded to onViewClicked. unbind clears the
 * fields and both listeners, and it throws if run twice.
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

public class CertInfoActivity_ViewBinding implements Unbinder {
  private CertInfoActivity target;

  /**
   * The right title button is held twice, as the activity's field and here, so unbind can still
   * remove its listener after the field is cleared.
   */
  private View tvTitleRightView;

  private View relaBackView;

  @UiThread
  public CertInfoActivity_ViewBinding(CertInfoActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertInfoActivity_ViewBinding(final CertInfoActivity target, View source) {
    this.target = target;

    View view;
    target.editCertName = Utils.findRequiredViewAsType(source, R.id.edit_cert_name, "field 'editCertName'", EditText.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a TextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCertCode = Utils.findRequiredViewAsType(source, R.id.edit_cert_code, "field 'editCertCode'", EditText.class);
    // edit_cert_date is bound as a TextView, matching the field's declared type.
    target.editCertDate = Utils.findRequiredViewAsType(source, R.id.edit_cert_date, "field 'editCertDate'", TextView.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.editUserPhone = Utils.findRequiredViewAsType(source, R.id.edit_user_phone, "field 'editUserPhone'", EditText.class);
    target.editUserCardnum = Utils.findRequiredViewAsType(source, R.id.edit_user_cardnum, "field 'editUserCardnum'", EditText.class);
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
    CertInfoActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCertName = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.editCertCode = null;
    target.editCertDate = null;
    target.editUserName = null;
    target.editUserPhone = null;
    target.editUserCardnum = null;

    // Listener removal comes after the fields are cleared and uses the saved views, since the
    // activity field is already null by then.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    relaBackView.setOnClickListener(null);
    relaBackView = null;
  }
}
