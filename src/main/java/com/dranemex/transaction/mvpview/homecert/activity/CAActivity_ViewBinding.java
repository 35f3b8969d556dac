/*
 * ButterKnife view binding for CAActivity. The constructor looks up each annotated id in the
 * source view, casts it and assigns it into the activity's fields. For the five click ids it also
 * attaches a DebouncingOnClickListener that forwards to onViewClick, and keeps those views so
 * their listeners can be removed later. unbind nulls every field and listener and may run only
 * once.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class CAActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private CAActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View backClickView;
  private View passwardClickView;
  private View eleSealAddClickView;
  private View buttonClickView;
  private View renewalClickView;

  @UiThread
  public CAActivity_ViewBinding(CAActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CAActivity_ViewBinding(final CAActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in the error.
    view = Utils.findRequiredView(source, R.id.rela_back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.rela_back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // re-enables them, so a double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    target.tvCertName = Utils.findRequiredViewAsType(source, R.id.tv_cert_name, "field 'tvCertName'", TextView.class);
    target.tvCertType = Utils.findRequiredViewAsType(source, R.id.tv_cert_type, "field 'tvCertType'", TextView.class);
    target.tvCertSerialNum = Utils.findRequiredViewAsType(source, R.id.tv_cert_serial_num, "field 'tvCertSerialNum'", TextView.class);
    target.tvCertBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_cert_begin_time, "field 'tvCertBeginTime'", TextView.class);
    target.tvCertEndTime = Utils.findRequiredViewAsType(source, R.id.tv_cert_end_time, "field 'tvCertEndTime'", TextView.class);
    target.tvCertAwardingAgency = Utils.findRequiredViewAsType(source, R.id.tv_cert_awarding_agency, "field 'tvCertAwardingAgency'", TextView.class);
    target.tvCertDownloadTime = Utils.findRequiredViewAsType(source, R.id.tv_cert_download_time, "field 'tvCertDownloadTime'", TextView.class);
    target.tvCertStates = Utils.findRequiredViewAsType(source, R.id.tv_cert_states, "field 'tvCertStates'", TextView.class);
    target.cardviewDownloadDetail = Utils.findRequiredViewAsType(source, R.id.cardview_download_detail, "field 'cardviewDownloadDetail'", CardView.class);
    target.linearPassward = Utils.findRequiredViewAsType(source, R.id.linear_passward, "field 'linearPassward'", LinearLayout.class);
    // The click is bound on the password text itself; its parent linearPassward is only bound as a
    // field.
    view = Utils.findRequiredView(source, R.id.tv_cert_passward, "field 'tvCertPassward' and method 'onViewClick'");
    target.tvCertPassward = Utils.castView(view, R.id.tv_cert_passward, "field 'tvCertPassward'", TextView.class);
    passwardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_ele_seal_add, "field 'relaEleSealAdd' and method 'onViewClick'");
    target.relaEleSealAdd = Utils.castView(view, R.id.rela_ele_seal_add, "field 'relaEleSealAdd'", RelativeLayout.class);
    eleSealAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.imgvCertEleSealAdd = Utils.findRequiredViewAsType(source, R.id.imgv_cert_ele_seal_add, "field 'imgvCertEleSealAdd'", ImageView.class);
    target.linearWarm_Prompt = Utils.findRequiredViewAsType(source, R.id.linear_warm_prompt, "field 'linearWarm_Prompt'", LinearLayout.class);
    target.tvWarmPrompt = Utils.findRequiredViewAsType(source, R.id.tv_warm_prompt, "field 'tvWarmPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClick'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    buttonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renewal, "field 'tvRenewal' and method 'onViewClick'");
    target.tvRenewal = Utils.castView(view, R.id.tv_renewal, "field 'tvRenewal'", TextView.class);
    renewalClickView = view;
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
    CAActivity target = this.target;
    // Guards against a second unbind after the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity no longer holds its views after unbinding.
    target.back = null;
    target.title = null;
    target.tvCertName = null;
    target.tvCertType = null;
    target.tvCertSerialNum = null;
    target.tvCertBeginTime = null;
    target.tvCertEndTime = null;
    target.tvCertAwardingAgency = null;
    target.tvCertDownloadTime = null;
    target.tvCertStates = null;
    target.cardviewDownloadDetail = null;
    target.linearPassward = null;
    target.tvCertPassward = null;
    target.relaEleSealAdd = null;
    target.imgvCertEleSealAdd = null;
    target.linearWarm_Prompt = null;
    target.tvWarmPrompt = null;
    target.tvButton = null;
    target.tvRenewal = null;

    // Removing the listeners drops the views' references to the anonymous classes, which capture
    // the target activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    passwardClickView.setOnClickListener(null);
    passwardClickView = null;
    eleSealAddClickView.setOnClickListener(null);
    eleSealAddClickView = null;
    buttonClickView.setOnClickListener(null);
    buttonClickView = null;
    renewalClickView.setOnClickListener(null);
    renewalClickView = null;
  }
}
