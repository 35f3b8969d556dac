/*
 * Connects PersonalInformationActivity's annotated fields to the views in its layout and sends
 * clicks on the back area, header image and button to onViewClick. The constructor looks up each
 * required view by ID and casts it. For the three clickable views it also keeps a reference and
 * sets a DebouncingOnClickListener. unbind undoes this once, nulling the activity's fields and
 * clearing the listeners.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  private View relaBackView;
  private View imgvHeaderView;
  private View tvButtonView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // The one-argument form searches the window's decor view, so every ID must exist in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.rela_back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.rela_back, "field 'back'", RelativeLayout.class);
    // The clickable view is kept here so unbind can remove its listener after the activity's field
    // is nulled.
    relaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgv_header, "field 'imgvHeader' and method 'onViewClick'");
    target.imgvHeader = Utils.castView(view, R.id.imgv_header, "field 'imgvHeader'", ImageView.class);
    imgvHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);
    target.edtIDNum = Utils.findRequiredViewAsType(source, R.id.edt_ID_num, "field 'edtIDNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClick'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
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
    PersonalInformationActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of touching
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.imgvHeader = null;
    target.edtName = null;
    target.edtPhoneNum = null;
    target.edtIDNum = null;
    target.tvButton = null;

    relaBackView.setOnClickListener(null);
    relaBackView = null;
    imgvHeaderView.setOnClickListener(null);
    imgvHeaderView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
