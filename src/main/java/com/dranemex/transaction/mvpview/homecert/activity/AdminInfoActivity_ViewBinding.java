/*
 * Wires an AdminInfoActivity to its layout. The constructor finds seven views by id and stores
 * them in the activity's fields, and it sends clicks on the title's menu icon and on the back area
 * to the activity's onViewClicked. Every lookup is required, so a missing id or a view of the
 * wrong type fails at bind time with an error built from the field or method description. unbind
 * clears the fields and detaches both listeners, and it can run only once.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranemex.transaction.R;

public class AdminInfoActivity_ViewBinding implements Unbinder {
  private AdminInfoActivity target;

  /**
   * Held only so that unbind can remove the click listeners, which keep a reference to the
   * activity.
   */
  private View imageTitleRightView;

  private View relaBackView;

  @UiThread
  public AdminInfoActivity_ViewBinding(AdminInfoActivity target) {
    // Looks up views in the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminInfoActivity_ViewBinding(final AdminInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_llRight, "field 'llTitleRight'", LinearLayout.class);
    // The menu icon is both a field and a click target, so it is found once as a View and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.image_title_right, "field 'imageTitleRight' and method 'onViewClicked'");
    target.imageTitleRight = Utils.castView(view, R.id.image_title_right, "field 'imageTitleRight'", ImageView.class);
    imageTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerviewAdmin = Utils.findRequiredViewAsType(source, R.id.recyclerview_admin, "field 'recyclerviewAdmin'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.imageAdminAvatar = Utils.findRequiredViewAsType(source, R.id.image_admin_avatar, "field 'imageAdminAvatar'", ImageView.class);
    target.tvAdminNum = Utils.findRequiredViewAsType(source, R.id.tv_admin_num, "field 'tvAdminNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_back, "method 'onViewClicked'");
    relaBackView = view;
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
    AdminInfoActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.llTitleRight = null;
    target.imageTitleRight = null;
    target.recyclerviewAdmin = null;
    target.mRefreshLayout = null;
    target.imageAdminAvatar = null;
    target.tvAdminNum = null;

    imageTitleRightView.setOnClickListener(null);
    imageTitleRightView = null;
    relaBackView.setOnClickListener(null);
    relaBackView = null;
  }
}
