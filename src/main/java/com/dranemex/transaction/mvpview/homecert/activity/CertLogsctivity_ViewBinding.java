/*
 * Binds the activity's four view fields to their layout ids, failing with a message that names the
 * field when a view is missing or of the wrong type. It routes back-bar clicks through a
 * debouncing listener to onViewClick. unbind clears every field and the click listener, and
 * calling it a second time throws IllegalStateException.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranemex.transaction.R;
import com.dranemex.transaction.view.AsyncExpandableListView.async.AsyncExpandableListView;

public class CertLogsctivity_ViewBinding implements Unbinder {
  private CertLogsctivity target;

  private View backView;

  @UiThread
  public CertLogsctivity_ViewBinding(CertLogsctivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertLogsctivity_ViewBinding(final CertLogsctivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rela_back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.rela_back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops a click that arrives right after another, so rapid taps reach
    // onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAsyncExpandableListView = Utils.findRequiredViewAsType(source, R.id.asyncExpandableCollectionView, "field 'mAsyncExpandableListView'", AsyncExpandableListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CertLogsctivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.mRefreshLayout = null;
    target.mAsyncExpandableListView = null;

    // Detaching the listener removes the view's reference to the activity through the anonymous
    // class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
