/*
 * Screen where the user sets a password for the phone number and SMS code passed in by the
 * previous screen. The user must also tick the user-agreement box. The button validates through
 * the presenter, then posts a login request with the phone, code, password and device details. On
 * a success reply it stores the user's profile and password through UserUtils and opens
 * MainActivity with the reply. It then finishes and posts a MessageEvent on EventBus. Otherwise it
 * shows the server's message.
 */
package com.dranemex.transaction.mvpview.setpwd;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.LoginBeans;
import com.dranemex.transaction.eventbus.MessageEvent;
import com.dranemex.transaction.mvpview.homecert.activity.UserAgreementActivity;
import com.dranemex.transaction.mvpview.main.activity.MainActivity;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.DeviceUtils;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.utils.UtilEdt;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingPasswardActivity extends BaseActivity<SettingPasswardPresenter> implements SettingPasswardView {

    @BindView(R.id.rela_back)
    RelativeLayout back;
    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.edt_login_pwd)
    EditText edtLoginPwd;
    @BindView(R.id.edt_confirm_pwd)
    EditText edtConfirmPwd;
    @BindView(R.id.cb_userAgreement)
    CheckBox cb;
    @BindView(R.id.tv_button)
    TextView tvButton;
    /**
     * Both come from Intent extras in initData and go out unchanged as phone_num and sms_code;
     * each is null if its extra is absent.
     */
    private String userName;
    private String sms;

    @Override
    protected SettingPasswardPresenter createPresenter() {
        return new SettingPasswardPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_passward;
    }

    @Override
    protected void initData() {
        title.setText("设置密码");
        userName = getIntent().getStringExtra("userName");
        sms = getIntent().getStringExtra("sms");
    }

    @Override
    public void onLoginData(LoginBeans loginBeans) {
        if (loginBeans.getCode() == Constant.SUCCESS) {
            // Every stored value comes from the reply's user object except the password. That is
            // read from the confirm field, which equalled the password field when validation
            // passed.
            UserUtils.setUserId("" + loginBeans.getData().getUser().getId());
            UserUtils.setApiToken(loginBeans.getData().getUser().getApi_token());
            UserUtils.setUserName(loginBeans.getData().getUser().getName());
            UserUtils.setPhoneNum(loginBeans.getData().getUser().getPhone_num());
            UserUtils.setAvatar(loginBeans.getData().getUser().getAvatar());
            UserUtils.setIDNum(loginBeans.getData().getUser().getId_num());
            UserUtils.setPwd(UtilEdt.getEdtTextNotNull(edtConfirmPwd));
            Intent intent = new Intent(mContext, MainActivity.class);
            // An object passed as an Intent extra must be Serializable or Parcelable, so
            // LoginBeans is one of these.
            intent.putExtra("LoginBeans", loginBeans);
            startActivity(intent);
            finish();
            // The event is posted after finish(), which only schedules closing, so subscribers
            // elsewhere still receive MessageEvent(1).
            EventBus.getDefault().post(new MessageEvent(1));
        } else {
            ToastUtils.getInstance().showToast(loginBeans.getMsg());
        }
    }

    @OnClick({R.id.rela_back, R.id.tv_userAgreement, R.id.tv_button})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rela_back:
                finish();
                break;
            case R.id.tv_button:
                doLogin();
                break;
            case R.id.tv_userAgreement:
                startActivity(new Intent(mContext, UserAgreementActivity.class));
                break;
            default:
                break;
        }
    }

    private void doLogin() {
        String pwd = UtilEdt.getEdtTextNotNull(edtLoginPwd);
        String confirm_pwd = UtilEdt.getEdtTextNotNull(edtConfirmPwd);
        // Validation also needs the agreement checkbox. If it fails, a toast has already said why.
        // If there is no network, no request is made from here.
        if (mPresenter.isTestString(pwd, confirm_pwd, cb))
            if (AppNetworkMgr.isNetworkConnected(mContext)) {
                Map<String, String> map = new HashMap<>();
                map.put("phone_num", userName);
                map.put("sms_code", sms);
                map.put("password", pwd);
                // device_type is fixed at "0"; model, push registration id, factory type and
                // project type come from helpers and constants.
                map.put("device_type", "0");
                map.put("device_model", DeviceUtils.getDEviceType());
                map.put("registration_id", UserUtils.getJpushRegistId());
                map.put("factory_type", Constant.factory_type);
                map.put("project_type", Constant.PROJECT_TYPE);
                mPresenter.backLoginData(map, this);
            }
    }
}
