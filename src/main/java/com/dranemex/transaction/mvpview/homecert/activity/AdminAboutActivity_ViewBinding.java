/*
 * Binds AdminAboutActivity's centre title TextView into its title field and sends debounced taps
 * on the back row to onViewClick. unbind undoes both and may run only once.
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
 * Connects AdminAboutActivity's title and back button.
 */
public class AdminAboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null check at the start of unbind relies on this to reject a second
   * call.
   */
  private AdminAboutActivity target;

  private View relaBackView;

  @UiThread
  public AdminAboutActivity_ViewBinding(AdminAboutActivity target) {
    // Searches views from the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminAboutActivity_ViewBinding(final AdminAboutActivity target, View source) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Removing the listener drops the anonymous class that holds the activity.
    relaBackView.setOnClickListener(null);
    relaBackView = null;
  }
}
