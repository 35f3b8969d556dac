/*
 * Butter Knife binding for CertSwitchActivity. The constructor finds seventeen annotated views in
 * the root view and assigns them to the activity's fields. It also attaches debounced click
 * listeners to the title-right label, the switch button and the back area, all forwarding to
 * onViewClicked. unbind nulls those fields and detaches the three listeners, and calling it a
 * second time throws.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class CertSwitchActivity_ViewBinding implements Unbinder {
  private CertSwitchActivity target;

  private View tvTitleRightView;

  private View btnSubView;

  private View relaBackView;

  @UiThread
  public CertSwitchActivity_ViewBinding(CertSwitchActivity target) {
    // Without an explicit root the activity window's decor view is searched, so all ids must exist
    // in activity_cert_switch.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertSwitchActivity_ViewBinding(final CertSwitchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    // castView throws if the view with this id is not a TextView, naming the field in the message.
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // The debounced listener ignores a click that arrives before its reset runs on the main
    // thread, so a double tap does not open two log screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCertName = Utils.findRequiredViewAsType(source, R.id.tv_cert_name, "field 'tvCertName'", TextView.class);
    target.tvCertType = Utils.findRequiredViewAsType(source, R.id.tv_cert_type, "field 'tvCertType'", TextView.class);
    target.tvCertCode = Utils.findRequiredViewAsType(source, R.id.tv_cert_code, "field 'tvCertCode'", TextView.class);
    target.tvCertStartDate = Utils.findRequiredViewAsType(source, R.id.tv_cert_start_date, "field 'tvCertStartDate'", TextView.class);
    target.tvCertEndDate = Utils.findRequiredViewAsType(source, R.id.tv_cert_end_date, "field 'tvCertEndDate'", TextView.class);
    target.tvCertOrgName = Utils.findRequiredViewAsType(source, R.id.tv_cert_org_name, "field 'tvCertOrgName'", TextView.class);
    target.tvCertDownloadTime = Utils.findRequiredViewAsType(source, R.id.tv_cert_download_time, "field 'tvCertDownloadTime'", TextView.class);
    // The name and phone are bound as EditText, so the layout must use editable views for these
    // ids or the cast fails.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", EditText.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", EditText.class);
    target.tvUserCardnum = Utils.findRequiredViewAsType(source, R.id.tv_user_cardnum, "field 'tvUserCardnum'", TextView.class);
    target.checkboxLogin = Utils.findRequiredViewAsType(source, R.id.checkbox_login, "field 'checkboxLogin'", CheckBox.class);
    target.checkboxSign = Utils.findRequiredViewAsType(source, R.id.checkbox_sign, "field 'checkboxSign'", CheckBox.class);
    target.checkboxEncrypt = Utils.findRequiredViewAsType(source, R.id.checkbox_encrypt, "field 'checkboxEncrypt'", CheckBox.class);
    target.checkboxDecrypt = Utils.findRequiredViewAsType(source, R.id.checkbox_decrypt, "field 'checkboxDecrypt'", CheckBox.class);
    // The switch button is bound both as a field, which the activity reads and relabels, and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.button_switch_cert, "field 'btnSub' and method 'onViewClicked'");
    target.btnSub = Utils.castView(view, R.id.button_switch_cert, "field 'btnSub'", Button.class);
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back area has no field in the activity, so the view is kept only to detach its listener
    // in unbind.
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
    CertSwitchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.tvCertName = null;
    target.tvCertType = null;
    target.tvCertCode = null;
    target.tvCertStartDate = null;
    target.tvCertEndDate = null;
    target.tvCertOrgName = null;
    target.tvCertDownloadTime = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserCardnum = null;
    target.checkboxLogin = null;
    target.checkboxSign = null;
    target.checkboxEncrypt = null;
    target.checkboxDecrypt = null;
    target.btnSub = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    relaBackView.setOnClickListener(null);
    relaBackView = null;
  }
}
