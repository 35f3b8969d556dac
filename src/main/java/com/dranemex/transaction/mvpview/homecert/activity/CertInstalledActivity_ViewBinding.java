/*
 * Binds the four views used by CertInstalledActivity to its fields by resource id and clears them
 * again on unbind. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type,
 * so a layout without one of these ids fails at bind time.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class CertInstalledActivity_ViewBinding implements Unbinder {
  private CertInstalledActivity target;

  @UiThread
  public CertInstalledActivity_ViewBinding(CertInstalledActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertInstalledActivity_ViewBinding(CertInstalledActivity target, View source) {
    this.target = target;

    target.relaBack = Utils.findRequiredViewAsType(source, R.id.rela_back, "field 'relaBack'", RelativeLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.recyclerviewCertValid = Utils.findRequiredViewAsType(source, R.id.recyclerview_cert_valid, "field 'recyclerviewCertValid'", RecyclerView.class);
    target.recyclerviewCertInvalid = Utils.findRequiredViewAsType(source, R.id.recyclerview_cert_invalid, "field 'recyclerviewCertInvalid'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertInstalledActivity target = this.target;
    // target is cleared below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaBack = null;
    target.tvTitleCenter = null;
    target.recyclerviewCertValid = null;
    target.recyclerviewCertInvalid = null;
  }
}
