/*
 * Binds EleSealActivity's title, seal name label and seal image view, and sends debounced back-row
 * taps to onViewClick. unbind nulls those fields, detaches the listener and rejects a second call.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranemex.transaction.R;

/**
 * Connects EleSealActivity's title, name, seal picture and back button.
 */
public class EleSealActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. The check in unbind relies on this to detect a repeated call.
   */
  private EleSealActivity target;

  private View relaBackView;

  @UiThread
  public EleSealActivity_ViewBinding(EleSealActivity target) {
    // Looks views up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleSealActivity_ViewBinding(final EleSealActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    target.tvSealName = Utils.findRequiredViewAsType(source, R.id.tv_seal_name, "field 'tvSealName'", TextView.class);
    target.imageSeal = Utils.findRequiredViewAsType(source, R.id.image_seal, "field 'imageSeal'", ImageView.class);
    // Throws if the layout has no back row. The message names onViewClick.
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
    EleSealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSealName = null;
    target.imageSeal = null;

    // Clearing the listener releases the anonymous class that captured the activity.
    relaBackView.setOnClickListener(null);
    relaBackView = null;
  }
}
