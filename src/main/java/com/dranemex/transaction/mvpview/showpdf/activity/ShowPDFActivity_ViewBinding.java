/*
 * Wires ShowPDFActivity's views to its fields in the constructor and clears them in unbind. The
 * constructor looks up the title and the page container in the given source view and stores them
 * on the activity. It also puts a debounced click listener on the back area that forwards to the
 * activity's onViewClick. unbind nulls those fields and removes the listener, and it works only
 * once, because it clears target first and a second call throws IllegalStateException.
 */
package com.dranemex.transaction.mvpview.showpdf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

/**
 * Connects ShowPDFActivity's title, page container and back button.
 */
public class ShowPDFActivity_ViewBinding implements Unbinder {
  private ShowPDFActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view after the activity's own
   * fields are cleared.
   */
  private View relaBackView;

  @UiThread
  public ShowPDFActivity_ViewBinding(ShowPDFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPDFActivity_ViewBinding(final ShowPDFActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    target.llPdfPages = Utils.findRequiredViewAsType(source, R.id.ll_pdf_pages, "field 'llPdfPages'", LinearLayout.class);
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
    ShowPDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.llPdfPages = null;

    relaBackView.setOnClickListener(null);
    relaBackView = null;
  }
}
