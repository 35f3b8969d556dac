/*
 * Connects CertHomeFragment to the views under a given root. The constructor finds each required
 * view by id and stores it in the fragment's matching field. For six clickable views it installs a
 * debouncing listener that forwards to onViewClicked. Those views are also kept here so unbind can
 * remove their listeners after the fragment's fields are nulled. unbind may run only once; a
 * second call throws.
 */
package com.dranemex.transaction.mvpview.homecert.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class CertHomeFragment_ViewBinding implements Unbinder {
  private CertHomeFragment target;

  private View linLicenseManageView;

  private View linearMyCertView;

  private View linearCertLogView;

  private View linLockMessageView;

  private View linearMessageDetailView;

  private View buttonScanView;

  /**
   * Takes the fragment's root view explicitly because a fragment has no window to search; every
   * lookup below is relative to source.
   */
  @UiThread
  public CertHomeFragment_ViewBinding(final CertHomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout, so the layout and these fields must stay in step.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // Views that are both fields and click targets are found once and then cast, so the field and
    // the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.lin_license_manage, "field 'linLicenseManage' and method 'onViewClicked'");
    target.linLicenseManage = Utils.castView(view, R.id.lin_license_manage, "field 'linLicenseManage'", LinearLayout.class);
    linLicenseManageView = view;
    // Each listener is debounced, so a rapid repeated tap does not fire the handler twice and open
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyCertNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_cert_number, "field 'tvMyCertNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_my_cert, "field 'linearMyCert' and method 'onViewClicked'");
    target.linearMyCert = Utils.castView(view, R.id.linear_my_cert, "field 'linearMyCert'", LinearLayout.class);
    linearMyCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCertLogNumber = Utils.findRequiredViewAsType(source, R.id.tv_cert_log_number, "field 'tvCertLogNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_cert_log, "field 'linearCertLog' and method 'onViewClicked'");
    target.linearCertLog = Utils.castView(view, R.id.linear_cert_log, "field 'linearCertLog'", LinearLayout.class);
    linearCertLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_lock_message, "field 'linLockMessage' and method 'onViewClicked'");
    target.linLockMessage = Utils.castView(view, R.id.lin_lock_message, "field 'linLockMessage'", LinearLayout.class);
    linLockMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message icons and text views are only written to, never clicked, so they get no
    // listener.
    target.imgv_message_type = Utils.findRequiredViewAsType(source, R.id.imgv_message_type, "field 'imgv_message_type'", ImageView.class);
    target.imgv_message_deal = Utils.findRequiredViewAsType(source, R.id.imgv_message_deal, "field 'imgv_message_deal'", ImageView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.tvMessageDuration = Utils.findRequiredViewAsType(source, R.id.tv_message_duration, "field 'tvMessageDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_message_detail, "field 'linearMessageDetail' and method 'onViewClicked'");
    target.linearMessageDetail = Utils.castView(view, R.id.linear_message_detail, "field 'linearMessageDetail'", LinearLayout.class);
    linearMessageDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scan button is not stored on the fragment; only this binding holds it, so that unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.button_scan, "method 'onViewClicked'");
    buttonScanView = view;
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
    CertHomeFragment target = this.target;
    // A second unbind finds target already cleared and throws rather than nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment stops holding on to views once its layout is gone.
    target.tvTitleCenter = null;
    target.linLicenseManage = null;
    target.tvMyCertNumber = null;
    target.linearMyCert = null;
    target.tvCertLogNumber = null;
    target.linearCertLog = null;
    target.linLockMessage = null;
    target.imgv_message_type = null;
    target.imgv_message_deal = null;
    target.tvMessageContent = null;
    target.tvMessageDuration = null;
    target.linearMessageDetail = null;

    // Removing the listeners also drops the reference to the fragment that each anonymous listener
    // captured.
    linLicenseManageView.setOnClickListener(null);
    linLicenseManageView = null;
    linearMyCertView.setOnClickListener(null);
    linearMyCertView = null;
    linearCertLogView.setOnClickListener(null);
    linearCertLogView = null;
    linLockMessageView.setOnClickListener(null);
    linLockMessageView = null;
    linearMessageDetailView.setOnClickListener(null);
    linearMessageDetailView = null;
    buttonScanView.setOnClickListener(null);
    buttonScanView = null;
  }
}
