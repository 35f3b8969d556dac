/*
 * Connects NetWorkFragment's annotated fields and click handler to views found in the inflated
 * source view. The constructor looks up each required view, casts it to the declared widget type
 * and stores it in the fragment. It also attaches a debouncing listener to each entry layout that
 * forwards to onViewClicked. Its own references to the four entry views let unbind remove those
 * listeners after the fragment's fields are nulled. A binding can be unbound once; a second call
 * throws.
 */
package com.dranemex.transaction.mvpview.network.fragment;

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

public class NetWorkFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings were already cleared.
   */
  private NetWorkFragment target;

  /**
   * Held apart from the fragment's fields so the listeners can still be detached after those
   * fields are nulled.
   */
  private View layout1View;
  private View layout2View;
  private View layout3View;
  private View layout4View;

  @UiThread
  public NetWorkFragment_ViewBinding(final NetWorkFragment target, View source) {
    this.target = target;

    // Utils throws IllegalStateException naming the quoted field when the id is missing or has
    // another widget type, so the layout and the fields must stay in step.
    target.relaBack = Utils.findRequiredViewAsType(source, R.id.rela_back, "field 'relaBack'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    View view;
    // One lookup per entry feeds the fragment field, the saved reference and the click listener.
    view = Utils.findRequiredView(source, R.id.layout_1, "field 'layout_1' and method 'onViewClicked'");
    target.layout_1 = Utils.castView(view, R.id.layout_1, "field 'layout_1'", LinearLayout.class);
    layout1View = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a fast
    // double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_2, "field 'layout_2' and method 'onViewClicked'");
    target.layout_2 = Utils.castView(view, R.id.layout_2, "field 'layout_2'", LinearLayout.class);
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3, "field 'layout_3' and method 'onViewClicked'");
    target.layout_3 = Utils.castView(view, R.id.layout_3, "field 'layout_3'", LinearLayout.class);
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_4, "field 'layout_4' and method 'onViewClicked'");
    target.layout_4 = Utils.castView(view, R.id.layout_4, "field 'layout_4'", LinearLayout.class);
    layout4View = view;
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
    NetWorkFragment target = this.target;
    // Taking target and clearing it first makes a repeated unbind fail fast instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relaBack = null;
    target.title = null;
    target.layout_1 = null;
    target.layout_2 = null;
    target.layout_3 = null;
    target.layout_4 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the fragment.
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;
    layout4View.setOnClickListener(null);
    layout4View = null;
  }
}
