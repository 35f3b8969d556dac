/*
 * Binds AdminAddActivity's title, company name and phone input fields. It wires the back and
 * submit rows to the single onViewClicked handler, which tells them apart by view id. unbind
 * clears the fields and both listeners, and throws if it is called twice.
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

/**
 * Connects AdminAddActivity's fields and routes the back and submit clicks to onViewClicked.
 */
public class AdminAddActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as released.
   */
  private AdminAddActivity target;

  private View relaBackView;

  private View tvButtonView;

  @UiThread
  public AdminAddActivity_ViewBinding(AdminAddActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminAddActivity_ViewBinding(final AdminAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.editAdminPhone = Utils.findRequiredViewAsType(source, R.id.edit_admin_phone, "field 'editAdminPhone'", EditText.class);
    // Both rows call the same method. findRequiredView throws if the id is missing from the
    // layout, and the message names onViewClicked.
    view = Utils.findRequiredView(source, R.id.rela_back, "method 'onViewClicked'");
    relaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debounced, so a double tap sends one request.
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onViewClicked'");
    tvButtonView = view;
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
    AdminAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvCompanyName = null;
    target.editAdminPhone = null;

    // Detaching each listener releases the anonymous classes that hold the activity.
    relaBackView.setOnClickListener(null);
    relaBackView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
