/*
 * Connects SelectCertActivity's layout views to its fields and click handler, then undoes those
 * links. The one-argument constructor passes the activity's window decor view as the root, so
 * every view in the window can be found. The two-argument constructor looks up each view by id and
 * routes clicks on three views to onViewClick through debouncing listeners. It keeps those three
 * views so unbind can detach their listeners after clearing the activity's fields. unbind may run
 * only once.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class SelectCertActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which then uses null to detect a second unbind call.
   */
  private SelectCertActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners it attached; the activity
   * never reads them.
   */
  private View relaBackView;

  private View selectCertView;

  private View btnOKView;

  @UiThread
  public SelectCertActivity_ViewBinding(SelectCertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCertActivity_ViewBinding(final SelectCertActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    target.certName = Utils.findRequiredViewAsType(source, R.id.activity_selectCert_tvSelectCert, "field 'certName'", TextView.class);
    target.certPwd = Utils.findRequiredViewAsType(source, R.id.activity_celectCert_edtPwd, "field 'certPwd'", EditText.class);
    // One lookup serves both the selectCert field and its click listener, and castView checks the
    // type of the view already found.
    view = Utils.findRequiredView(source, R.id.activity_selectCert_rlSelectCert, "field 'selectCert' and method 'onViewClick'");
    target.selectCert = Utils.castView(view, R.id.activity_selectCert_rlSelectCert, "field 'selectCert'", RelativeLayout.class);
    selectCertView = view;
    // The debouncing listener ignores rapid repeat taps before it forwards a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // rela_back has no field on the activity, so only the listener view is kept.
    view = Utils.findRequiredView(source, R.id.rela_back, "method 'onViewClick'");
    relaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_celectCert_btnOK, "method 'onViewClick'");
    btnOKView = view;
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
    SelectCertActivity target = this.target;
    // A second unbind call fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.certName = null;
    target.certPwd = null;
    target.selectCert = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    selectCertView.setOnClickListener(null);
    selectCertView = null;
    relaBackView.setOnClickListener(null);
    relaBackView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }
}
