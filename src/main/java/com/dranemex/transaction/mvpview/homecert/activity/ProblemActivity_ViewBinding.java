/*
 * Binds ProblemActivity's title and linearLayout fields to views in the layout and sends clicks on
 * the back area to onViewClick through a DebouncingOnClickListener. unbind nulls those fields and
 * removes the listener, and a second call throws.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class ProblemActivity_ViewBinding implements Unbinder {
  private ProblemActivity target;

  private View relaBackView;

  @UiThread
  public ProblemActivity_ViewBinding(ProblemActivity target) {
    // Searches the window's decor view, so both IDs and rela_back must be present there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemActivity_ViewBinding(final ProblemActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.activity_problem_ll, "field 'linearLayout'", LinearLayout.class);
    // The back view has no field in the activity; it is kept only in relaBackView so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.rela_back, "method 'onViewClick'");
    relaBackView = view;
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
    ProblemActivity target = this.target;
    // target is nulled right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.linearLayout = null;

    relaBackView.setOnClickListener(null);
    relaBackView = null;
  }
}
