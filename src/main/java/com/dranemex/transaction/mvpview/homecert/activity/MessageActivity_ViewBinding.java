/*
 * Binds MessageActivity's title, refresh layout and message ListView, and forwards debounced
 * back-row taps to onViewClick. unbind clears them and throws if it is called twice.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranemex.transaction.R;

/**
 * Connects MessageActivity's title, refresh layout, message list and back button.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which the guard in unbind checks.
   */
  private MessageActivity target;

  private View relaBackView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Views are looked up from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    // Required because initRefresh and onResume use this layout. If the id is missing from the
    // layout, binding fails.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listviewMessage = Utils.findRequiredViewAsType(source, R.id.listview_message, "field 'listviewMessage'", ListView.class);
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
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRefreshLayout = null;
    target.listviewMessage = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    relaBackView.setOnClickListener(null);
    relaBackView = null;
  }
}
