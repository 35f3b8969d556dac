/*
 * Binds ObEvaluationFragment's back-button and title fields from the source view. It routes clicks
 * on three entry layouts to onViewClicked through debouncing listeners. The entry views are kept
 * only in this class, not in the fragment, so unbind detaches their listeners after clearing the
 * two fragment fields. A second unbind throws.
 */
package com.dranemex.transaction.mvpview.obevaluation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

public class ObEvaluationFragment_ViewBinding implements Unbinder {
  private ObEvaluationFragment target;

  private View layout1View;
  private View layout2View;
  private View layout3View;

  @UiThread
  public ObEvaluationFragment_ViewBinding(final ObEvaluationFragment target, View source) {
    this.target = target;

    // A missing id or a wrong widget type throws IllegalStateException naming the quoted field.
    target.relaBack = Utils.findRequiredViewAsType(source, R.id.rela_back, "field 'relaBack'", RelativeLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    View view;
    // The lookup text names only the method because no fragment field receives this view, and a
    // missing id fails with that text.
    view = Utils.findRequiredView(source, R.id.layout_1, "method 'onViewClicked'");
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_2, "method 'onViewClicked'");
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3, "method 'onViewClicked'");
    layout3View = view;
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
    ObEvaluationFragment target = this.target;
    // target serves as the once-only guard, and it is nulled before any cleanup so that a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaBack = null;
    target.tvTitleCenter = null;

    // Detaching the listeners releases the anonymous classes that capture the fragment.
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;
  }
}
