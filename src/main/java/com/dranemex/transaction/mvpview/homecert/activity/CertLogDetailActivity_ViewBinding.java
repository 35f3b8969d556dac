/*
 * Binds the views of CertLogDetailActivity to its fields by resource id and routes clicks on
 * rela_back and tv_button to onViewClick. The two clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners after clearing the activity's fields.
 * Construction must happen after the activity's layout is set, because every lookup is required
 * and throws when an id is missing or has the wrong type.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class CertLogDetailActivity_ViewBinding implements Unbinder {
  private CertLogDetailActivity target;

  private View backClickView;
  private View tvButtonClickView;

  @UiThread
  public CertLogDetailActivity_ViewBinding(CertLogDetailActivity target) {
    // Searches from the window's decor view, so the whole activity layout is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertLogDetailActivity_ViewBinding(final CertLogDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched first and cast separately because it is used twice: stored in
    // backClickView for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.rela_back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.rela_back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run on the
    // main thread, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    target.tvUsePerson = Utils.findRequiredViewAsType(source, R.id.tv_use_person, "field 'tvUsePerson'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.tvCA = Utils.findRequiredViewAsType(source, R.id.tv_CA, "field 'tvCA'", TextView.class);
    target.tvPurpos = Utils.findRequiredViewAsType(source, R.id.tv_purpos, "field 'tvPurpos'", TextView.class);
    target.linearUseContent = Utils.findRequiredViewAsType(source, R.id.linear_use_content, "field 'linearUseContent'", LinearLayout.class);
    target.tvUseContent = Utils.findRequiredViewAsType(source, R.id.tv_use_content, "field 'tvUseContent'", TextView.class);
    target.linearDigest = Utils.findRequiredViewAsType(source, R.id.linear_digest, "field 'linearDigest'", LinearLayout.class);
    target.tvDigest = Utils.findRequiredViewAsType(source, R.id.tv_digest, "field 'tvDigest'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.linearMAC = Utils.findRequiredViewAsType(source, R.id.linear_MAC, "field 'linearMAC'", LinearLayout.class);
    target.tvPhoneMAC = Utils.findRequiredViewAsType(source, R.id.tv_phone_MAC, "field 'tvPhoneMAC'", TextView.class);
    // Same two-step pattern as rela_back, keeping tvButtonClickView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClick'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonClickView = view;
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
    CertLogDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvUsePerson = null;
    target.tvUseTime = null;
    target.tvCA = null;
    target.tvPurpos = null;
    target.linearUseContent = null;
    target.tvUseContent = null;
    target.linearDigest = null;
    target.tvDigest = null;
    target.tvResult = null;
    target.linearMAC = null;
    target.tvPhoneMAC = null;
    target.tvButton = null;

    // The anonymous listeners capture target, so they are removed here; otherwise these views
    // would keep the activity reachable after unbind.
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvButtonClickView.setOnClickListener(null);
    tvButtonClickView = null;
  }
}
