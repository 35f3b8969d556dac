/*
 * Settings screen that shows a title and the installed version name, and turns row taps into
 * navigation, local logout or an update check. BaseActivity creates the presenter through
 * createPresenter, and the methods here call it through mPresenter. The presenter answers on the
 * SettingsView callbacks: onData for the logout request and onUpdateData for version info. The
 * alertView field is shared by the confirmation dialog, the back-key handler and onDestroy, so an
 * open dialog can be closed from any of them.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.LoginOutBeans;
import com.dranemex.transaction.beans.responsebeans.UpdateAppBeans;
import com.dranemex.transaction.eventbus.MessageEvent;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.SettingsPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.SettingsView;
import com.dranemex.transaction.mvpview.login.activity.LoginActivity;
import com.dranemex.transaction.utils.AlertViewUtil;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.AppUtils;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.utils.appupdate.util.UpdateAppUtils;
import com.dranemex.transaction.view.alertview.AlertView;
import com.dranemex.transaction.view.alertview.OnItemClickListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity<SettingsPresenter> implements SettingsView {

    @BindView(R.id.rela_back)
    RelativeLayout back;
    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.rela_personal_information)
    RelativeLayout relaPersonalInformation;
    @BindView(R.id.rela_modify_passward)
    RelativeLayout relaModifyPassward;
    @BindView(R.id.rela_real_name_authentication)
    RelativeLayout relaRealNameAuthentication;
    @BindView(R.id.rela_check_for_updates)
    RelativeLayout relaCheckForUpdates;
    @BindView(R.id.rela_about_us)
    RelativeLayout relaAboutUs;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;
    @BindView(R.id.tv_LoginOut_activity_settings)
    TextView tvLoginOutActivitySettings;
    /**
     * Holds the confirmation dialog built in loginOut, so onKeyDown and onDestroy can close it if
     * it is showing.
     */
    private AlertView alertView;
    /**
     * Set from the server's force_upgrade value. Any value other than 0 or 1 keeps the previous
     * setting, which starts as false.
     */
    private boolean isForcedUpdataing = false;

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initData() {
        title.setText("设置");
        // The installed version name gets a "V" prefix, so a version name of 1.2.0 is shown as
        // V1.2.0.
        tv_version_name.setText("V"+ AppUtils.getVerName(SettingsActivity.this));
    }


    /**
     * The binding class attaches this handler to all seven ids, and the switch picks the action by
     * the tapped view's id.
     */
    @OnClick({R.id.rela_back, R.id.tv_LoginOut_activity_settings, R.id.rela_personal_information, R.id.rela_modify_passward, R.id.rela_real_name_authentication, R.id.rela_about_us, R.id.rela_check_for_updates})
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.rela_back:
                    finish();
                    break;
                case R.id.tv_LoginOut_activity_settings:
                    // Stored user info is cleared locally, without a server call, before the
                    // screen closes.
                    UserUtils.removeUserInfo();
                    // The result code 123 goes back to whichever activity started this one for a
                    // result.
                    setResult(123);
                    finish();
                    break;
                case R.id.rela_personal_information:
                    startActivity(new Intent(mContext, PersonalInformationActivity.class));
                    break;
                case R.id.rela_modify_passward:
                    startActivity(new Intent(mContext, ModifyPasswardActivity.class));
                    break;
                case R.id.rela_about_us:
                    startActivity(new Intent(mContext, AboutUsActivity.class));
                    break;
                case R.id.rela_check_for_updates:
                    updateApp();
                    break;
            }
        }


    private void updateApp() {
        // The update check begins with the presenter's permission step, and onUpdateData is the
        // view callback for the version response.
        mPresenter.requestPermission(SettingsActivity.this);
    }


    private void loginOut() {
        alertView = AlertViewUtil.getDoubleAlertView(
                SettingsActivity.this, "是否确定退出？", true, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The logout request is sent, and the dialog dismissed, only for position
                        // 0 while a network is connected. Any other case does nothing in this
                        // listener.
                        if (position == 0) {
                            if (AppNetworkMgr.isNetworkConnected(mContext)) {
                                // 判断有无网络
                                Map<String, String> map = new HashMap<>();
                                map.put("user_id", UserUtils.getUserId());
                                map.put("api_token", UserUtils.getApiToken());
                                // The request carries the stored user id and API token, and the
                                // reply comes back through onData.
                                mPresenter.backData(map, SettingsActivity.this);
                                alertView.dismiss();
                            }
                        }
                    }
                });
        alertView.show();
    }


    @Override
    public void onData(LoginOutBeans beans) {
        // On success the stored user info is cleared, the login screen opens and this screen
        // finishes. On any other code the server's message is shown as a toast.
        if (beans.getCode() == Constant.SUCCESS) {
            // 退出登录成功
            UserUtils.removeUserInfo();
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            // finish() does not return early, so this event is still posted to EventBus
            // subscribers after the screen starts closing.
            EventBus.getDefault().post(new MessageEvent(5));
        } else {
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }

    // 更新APP
    @Override
    public void onUpdateData(UpdateAppBeans beans) {
        if (beans.getCode() == Constant.SUCCESS) {
            String verName = AppUtils.getVerName(this);
            // This is an exact string match against the installed version name. Any difference,
            // even a lower server version, goes on to the update dialog.
            if (beans.getData().getVersion().equals(verName)) {
                ToastUtils.getInstance().showToast(Constant.VERSION_TOAST);
            } else {
                // 判断是否强制更新 0 不强制 1 强制
                if (beans.getData().getForce_upgrade() == 0) {
                    isForcedUpdataing = false;
                } else if (beans.getData().getForce_upgrade() == 1) {
                    isForcedUpdataing = true;
                }
                // 替换换行符
                String remarks = beans.getData().getRemarks().replace("\\n", "\n");
                // serverVersionCode is given the installed version code rather than a server
                // value, and the check mode is set to compare version names.
                UpdateAppUtils
                        .from(this)
                        .checkBy(UpdateAppUtils.CHECK_BY_VERSION_NAME)//更新检测方式
                        .serverVersionCode(AppUtils.getVerCode(this))
                        .serverVersionName(beans.getData().getVersion())
                        .apkPath(beans.getData().getSoft_url())
                        .showNotification(true)
                        .updateInfo(remarks)
                        .downloadBy(UpdateAppUtils.DOWNLOAD_BY_APP)//下载方式
                        .isForce(isForcedUpdataing)
                        .update();

            }
        } else {
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here, not auto-repeats from a held key. While the
        // dialog is open, that press closes the dialog and super is skipped, so the screen stays
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An open dialog is closed when the activity is destroyed, so it does not outlive its
        // window.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        }
    }
}
