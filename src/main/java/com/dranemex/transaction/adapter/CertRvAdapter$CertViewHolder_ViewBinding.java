/*
 * Connects a CertViewHolder to its item view by looking up five child views by id and storing them
 * in the holder's fields. unbind later nulls those fields so the views can be released. The
 * constructor must run before the fields are used, and unbind may run only once.
 */
package com.dranemex.transaction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class CertRvAdapter$CertViewHolder_ViewBinding implements Unbinder {
  private CertRvAdapter.CertViewHolder target;

  @UiThread
  public CertRvAdapter$CertViewHolder_ViewBinding(CertRvAdapter.CertViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an exception if the id is missing or the view is not the
    // expected type, naming the field in the message.
    target.imageCompanyAvatar = Utils.findRequiredViewAsType(source, R.id.image_company_avatar, "field 'imageCompanyAvatar'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.imgReason = Utils.findRequiredViewAsType(source, R.id.img_reason, "field 'imgReason'", ImageView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.layoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'layoutReason'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertRvAdapter.CertViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call is detected.
    this.target = null;

    target.imageCompanyAvatar = null;
    target.tvCompanyName = null;
    target.imgReason = null;
    target.tvReason = null;
    target.layoutReason = null;
  }
}
