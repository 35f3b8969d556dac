/*
 * Connects SettingsActivity's layout views to its fields and sends taps on seven of them to
 * onViewClick. The one-argument constructor uses the activity's window decor view as the lookup
 * root. The two-argument constructor looks up each required view by id, assigns it to the matching
 * activity field and keeps each clickable view in a field of this class. unbind can then clear the
 * activity's fields and remove every listener it attached. Calling unbind a second time throws.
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

import com.dranemex.transaction.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and null here marks the binding as already cleared.
   */
  private SettingsActivity target;

  /**
   * One field per clickable view, used only by unbind to remove that view's listener.
   */
  private View backView;

  private View relaPersonalInformationView;

  private View relaModifyPasswardView;

  private View relaRealNameAuthenticationView;

  private View relaAboutUsView;

  private View relaCheckForUpdatesView;

  private View tvLoginOutActivitySettingsView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searching from the decor view covers the whole window, including the title bar views shared
    // by these screens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if rela_back is missing from the layout, and the quoted text names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.rela_back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.rela_back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Each debouncing listener drops rapid repeat taps and forwards the tapped view, so
    // onViewClick can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The title is only assigned to a field and gets no listener, so unbind does not need to track
    // it.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_personal_information, "field 'relaPersonalInformation' and method 'onViewClick'");
    target.relaPersonalInformation = Utils.castView(view, R.id.rela_personal_information, "field 'relaPersonalInformation'", RelativeLayout.class);
    relaPersonalInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_modify_passward, "field 'relaModifyPassward' and method 'onViewClick'");
    target.relaModifyPassward = Utils.castView(view, R.id.rela_modify_passward, "field 'relaModifyPassward'", RelativeLayout.class);
    relaModifyPasswardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The real-name authentication row gets the same listener as the others, so its taps also
    // reach onViewClick.
    view = Utils.findRequiredView(source, R.id.rela_real_name_authentication, "field 'relaRealNameAuthentication' and method 'onViewClick'");
    target.relaRealNameAuthentication = Utils.castView(view, R.id.rela_real_name_authentication, "field 'relaRealNameAuthentication'", RelativeLayout.class);
    relaRealNameAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_about_us, "field 'relaAboutUs' and method 'onViewClick'");
    target.relaAboutUs = Utils.castView(view, R.id.rela_about_us, "field 'relaAboutUs'", RelativeLayout.class);
    relaAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_check_for_updates, "field 'relaCheckForUpdates' and method 'onViewClick'");
    target.relaCheckForUpdates = Utils.castView(view, R.id.rela_check_for_updates, "field 'relaCheckForUpdates'", RelativeLayout.class);
    relaCheckForUpdatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The version text view is display-only, filled with the installed version name in
    // SettingsActivity.initData.
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    // The logout text is bound as a TextView, while the other clickable rows are RelativeLayouts,
    // and castView checks each type.
    view = Utils.findRequiredView(source, R.id.tv_LoginOut_activity_settings, "field 'tvLoginOutActivitySettings' and method 'onViewClick'");
    target.tvLoginOutActivitySettings = Utils.castView(view, R.id.tv_LoginOut_activity_settings, "field 'tvLoginOutActivitySettings'", TextView.class);
    tvLoginOutActivitySettingsView = view;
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
    SettingsActivity target = this.target;
    // The target is read and nulled first, so a repeat call throws before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity's views be released once unbind has run.
    target.back = null;
    target.title = null;
    target.relaPersonalInformation = null;
    target.relaModifyPassward = null;
    target.relaRealNameAuthentication = null;
    target.relaAboutUs = null;
    target.relaCheckForUpdates = null;
    target.tv_version_name = null;
    target.tvLoginOutActivitySettings = null;

    // Each tracked view drops its listener before its field is cleared, which releases the
    // listener classes that capture the activity.
    backView.setOnClickListener(null);
    backView = null;
    relaPersonalInformationView.setOnClickListener(null);
    relaPersonalInformationView = null;
    relaModifyPasswardView.setOnClickListener(null);
    relaModifyPasswardView = null;
    relaRealNameAuthenticationView.setOnClickListener(null);
    relaRealNameAuthenticationView = null;
    relaAboutUsView.setOnClickListener(null);
    relaAboutUsView = null;
    relaCheckForUpdatesView.setOnClickListener(null);
    relaCheckForUpdatesView = null;
    tvLoginOutActivitySettingsView.setOnClickListener(null);
    tvLoginOutActivitySettingsView = null;
  }
}
