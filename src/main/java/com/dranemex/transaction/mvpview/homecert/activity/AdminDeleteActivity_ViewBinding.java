/*
 * Wires an AdminDeleteActivity to its layout. The constructor looks up six views by id into the
 * activity's fields and sends clicks on the title's right text and on the back area to the
 * activity's onViewClicked. unbind undoes all of this. Every lookup is required, so a missing id
 * or a wrong view type fails at bind time with an error naming the field or method from its
 * description string.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranemex.transaction.R;

public class AdminDeleteActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private AdminDeleteActivity target;

  /**
   * Both clickable views are kept only so that unbind can detach their listeners, which hold a
   * reference to the activity.
   */
  private View tvTitleRightView;

  private View relaBackView;

  @UiThread
  public AdminDeleteActivity_ViewBinding(AdminDeleteActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminDeleteActivity_ViewBinding(final AdminDeleteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // This view is both a field and a click target, so it is fetched once as a plain View and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // The debouncing listener ignores further clicks until the main thread has posted back after
    // the first one, so a fast double tap reaches onViewClicked only once.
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
    // The back area is bound only for clicks; the activity has no field for it.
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
    AdminDeleteActivity target = this.target;
    // Clearing target before touching the fields makes any repeated unbind fail here instead of
    // running on the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.recyclerviewAdmin = null;
    target.mRefreshLayout = null;
    target.imageAdminAvatar = null;
    target.tvAdminNum = null;

    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    relaBackView.setOnClickListener(null);
    relaBackView = null;
  }
}
