/*
 * Binds HelpCentreActivity's title and attaches debounced click listeners to the back, problem and
 * user agreement rows. All three forward to onViewClick, which switches on the view id. Each row
 * view is kept so unbind can detach its listener. unbind throws if it is called a second time.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

/**
 * Connects HelpCentreActivity's title and its three click targets.
 */
public class HelpCentreActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The null check at the start of unbind relies on this.
   */
  private HelpCentreActivity target;

  private View relaBackView;

  private View relaProblemView;

  private View relaUserAgreementView;

  @UiThread
  public HelpCentreActivity_ViewBinding(HelpCentreActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCentreActivity_ViewBinding(final HelpCentreActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_back, "method 'onViewClick'");
    relaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same handler as the back row. findRequiredView throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rela_problem, "method 'onViewClick'");
    relaProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_user_agreement, "method 'onViewClick'");
    relaUserAgreementView = view;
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
    HelpCentreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Every kept row loses its listener, which drops the references to the activity held by the
    // anonymous classes.
    relaBackView.setOnClickListener(null);
    relaBackView = null;
    relaProblemView.setOnClickListener(null);
    relaProblemView = null;
    relaUserAgreementView.setOnClickListener(null);
    relaUserAgreementView = null;
  }
}
