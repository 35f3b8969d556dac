/*
 * Connects CertHomeActivity to its layout. The constructor fills the five view fields from source
 * and sets a click listener on seven views; each listener forwards to onViewClicked, which tells
 * them apart by id. Each clickable view is also kept in a private field so that unbind can remove
 * its listener. unbind clears the activity fields and the listeners, and it throws if called a
 * second time.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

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

public class CertHomeActivity_ViewBinding implements Unbinder {
  private CertHomeActivity target;

  /**
   * Fields 343-355 exist only so that unbind can reach the clickable views again; the activity
   * itself holds no reference to them.
   */
  private View relaBackView;

  private View imageCompanySwitchView;

  private View layoutCertNoInstallView;

  private View layoutCertInstalledView;

  private View layoutCertAdminInfoView;

  private View text1View;

  private View text2View;

  @UiThread
  public CertHomeActivity_ViewBinding(CertHomeActivity target) {
    // Searches from the window's decor view, so every id in the activity's content can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertHomeActivity_ViewBinding(final CertHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or if its view is not the
    // given class; the quoted text names the field in that error.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.imageCertCompanyAvatar = Utils.findRequiredViewAsType(source, R.id.image_cert_company_avatar, "field 'imageCertCompanyAvatar'", ImageView.class);
    target.tvCertCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_cert_company_name, "field 'tvCertCompanyName'", TextView.class);
    target.layoutNoadmin = Utils.findRequiredViewAsType(source, R.id.layout_noadmin, "field 'layoutNoadmin'", LinearLayout.class);
    target.layoutAdmin = Utils.findRequiredViewAsType(source, R.id.layout_admin, "field 'layoutAdmin'", LinearLayout.class);
    // The local view is reused for each clickable id. Only the click method is named in the error
    // text because these views are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rela_back, "method 'onViewClicked'");
    relaBackView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after a previous one, so a
    // fast double tap starts only one activity or request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_company_switch, "method 'onViewClicked'");
    imageCompanySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cert_no_install, "method 'onViewClicked'");
    layoutCertNoInstallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cert_installed, "method 'onViewClicked'");
    layoutCertInstalledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cert_admin_info, "method 'onViewClicked'");
    layoutCertAdminInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text1, "method 'onViewClicked'");
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text2 forwards to the same method, and onViewClicked treats it as a retry of the
    // company-list request.
    view = Utils.findRequiredView(source, R.id.text2, "method 'onViewClicked'");
    text2View = view;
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
    CertHomeActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released after the screen closes; any later
    // call on them from the activity would throw a NullPointerException.
    target.tvTitleCenter = null;
    target.imageCertCompanyAvatar = null;
    target.tvCertCompanyName = null;
    target.layoutNoadmin = null;
    target.layoutAdmin = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    relaBackView.setOnClickListener(null);
    relaBackView = null;
    imageCompanySwitchView.setOnClickListener(null);
    imageCompanySwitchView = null;
    layoutCertNoInstallView.setOnClickListener(null);
    layoutCertNoInstallView = null;
    layoutCertInstalledView.setOnClickListener(null);
    layoutCertInstalledView = null;
    layoutCertAdminInfoView.setOnClickListener(null);
    layoutCertAdminInfoView = null;
    text1View.setOnClickListener(null);
    text1View = null;
    text2View.setOnClickListener(null);
    text2View = null;
  }
}
