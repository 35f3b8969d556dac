/*
 * Drives a phone-number login screen whose fields change according to a server check. A first tap
 * on the login button sends the number for checking. The reply code is kept in mLoginState, and
 * refreshView then shows the SMS code field, the password field or both, so the next tap sends the
 * matching request through the presenter. The presenter answers through the LoginZtView callbacks:
 * these store the returned user in UserUtils and close the activity, open password setting after a
 * code check, or show the server message. The send-code button runs a countdown that is reset
 * whenever the layout changes.
 */
package com.dranemex.transaction.mvpview.login.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.base.BaseFragment;
import com.dranemex.transaction.beans.responsebeans.LoginBeans;
import com.dranemex.transaction.beans.responsebeans.LoginCheckingBeans;
import com.dranemex.transaction.beans.responsebeans.MesageCodeBeans;
import com.dranemex.transaction.beans.responsebeans.SmsCheakBeans;
import com.dranemex.transaction.mvpview.forgetpwd.ForgetPwdActivity;
import com.dranemex.transaction.mvpview.login.mvp.LoginZtPresenter;
import com.dranemex.transaction.mvpview.login.mvp.LoginZtView;
import com.dranemex.transaction.mvpview.setpwd.SettingPasswardActivity;
import com.dranemex.transaction.utils.ActivityUtil;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.CountDownTimerUtils;
import com.dranemex.transaction.utils.DeviceUtils;
import com.dranemex.transaction.utils.H5CertListUtil;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.utils.UtilEdt;

import java.util.HashMap;
import java.util.Map;

public class LoginZtFragment extends BaseFragment<LoginZtPresenter> implements LoginZtView {

    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ed_verity_code)
    EditText edVerityCode;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.layout_verity_code)
    LinearLayout layoutVerityCode;
    @BindView(R.id.layout_pwd)
    LinearLayout layoutPwd;
    @BindView(R.id.tv_forget_passward)
    TextView tvForgetPwd;
    private String phoneNum;
    private String passWord;
    private String verityCode;
    private CountDownTimerUtils timer;

    /**
     * Shared request parameters for the check and SMS-code requests; they are cleared at the start
     * of each send or login tap so keys from an earlier request never carry over.
     */
    private Map<String, String> mMap = new HashMap<>();
    /**
     * Stage chosen by the last login check; onLoginCheckData only ever leaves 1000, 1009, 1010 or
     * 1011 here, and each of these has its own branch in onViewClicked.
     */
    private int mLoginState = 1000; //默认请求到了1000

    @Override
    protected LoginZtPresenter createPresenter() {
        return new LoginZtPresenter();
    }

    /**
     * Sets up the send-code countdown on btnSendCode: 60000 ms in total with a tick every 1000 ms,
     * so 60 one-second steps.
     */
    @Override
    protected void initData(View rootView) {
        //初始化验证码
        timer = new CountDownTimerUtils(btnSendCode, 60000L, 1000L);
    }

    @OnClick({R.id.activity_login_btnLogin, R.id.btn_send_code, R.id.tv_forget_passward})
    public void onViewClicked(View view) {
        // All three fields are read and trimmed on every tap, even for the forget-password link,
        // so each branch sees the current input; for example " 138 " becomes "138".
        phoneNum = edPhone.getText().toString().trim();
        passWord = edPwd.getText().toString().trim();
        verityCode = edVerityCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_send_code:
                mMap.clear();
                // The code is requested and the countdown started only when the presenter accepts
                // the number; otherwise nothing is sent.
                if (mPresenter.verityPhoneNum(phoneNum)) {
                    mPresenter.sendMsg(phoneNum);
                    timer.start();
                }
                break;
            case R.id.activity_login_btnLogin:
                mMap.clear();
                // Without a network connection a login tap does nothing at all.
                if (AppNetworkMgr.isNetworkConnected(mContext)) {
                    if (mLoginState == 1000) { //密码验证码都不显示
                        // First stage: the number, push registration id and project type go to the
                        // login check, whose reply arrives in onLoginCheckData and picks the next
                        // stage.
                        if (mPresenter.verityPhoneNum(phoneNum)) {
                            mMap.put("phone_num", phoneNum);
                            mMap.put("registration_id", UserUtils.getJpushRegistId());
                            mMap.put("project_type", Constant.PROJECT_TYPE);//区分项目id、
                            mPresenter.backLoginCheckData(mMap,mContext);
                        }
                    } else if (mLoginState == 1009) {//显示验证码
                        // Code-only stage: the number and SMS code go to the SMS check, and a
                        // successful reply leads to onSmsCheckData.
                        if (mPresenter.verityPhoneNum(phoneNum) && mPresenter.verityCode(verityCode)) {
                            mMap.put("phone_num", phoneNum);
                            mMap.put("sms_code", verityCode);
                            mPresenter.backSmsCheckData(mMap);
                        }
                    } else if (mLoginState == 1010) {//显示密码
                        if (mPresenter.verityPhoneNum(phoneNum) && mPresenter.verityPwd(passWord)) {
                            // The password stage builds a fresh map with device details instead of
                            // mMap; device_type is always "0".
                            Map<String, String> map = new HashMap<>();
                            map.put("phone_num", phoneNum);
                            map.put("password", passWord);
                            map.put("device_type", "0");
                            map.put("device_model", DeviceUtils.getDEviceType());
                            map.put("registration_id", UserUtils.getJpushRegistId());
                            map.put("factory_type", Constant.factory_type);
                            map.put("project_type", Constant.PROJECT_TYPE);//区分项目id、
                            mPresenter.login(map,mContext);
                        }
                    } else if (mLoginState == 1011) { //显示密码、验证
                        // Password is validated first, then number, then code; && stops at the
                        // first failure, so the later checks don't run. The map matches the 1010
                        // stage plus sms_code.
                        if (mPresenter.verityPwd(passWord) && mPresenter.verityPhoneNum(phoneNum) && mPresenter.verityCode(verityCode)) {
                            Map<String, String> map = new HashMap<>();
                            map.put("phone_num", phoneNum);
                            map.put("sms_code", verityCode);
                            map.put("password", passWord);
                            map.put("device_type", "0");
                            map.put("device_model", DeviceUtils.getDEviceType());
                            map.put("registration_id", UserUtils.getJpushRegistId());
                            map.put("factory_type", Constant.factory_type);
                            map.put("project_type", Constant.PROJECT_TYPE);//区分项目id、
                            mPresenter.login(map,mContext);
                        }
                    }
                }
                break;
            case R.id.tv_forget_passward:
                ActivityUtil.goNextActivity(mContext, ForgetPwdActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    public void onLogin(LoginBeans loginBean) {
        // Only Constant.SUCCESS stores the user and closes the activity; any other code only shows
        // the server message.
        if (loginBean.getCode() == Constant.SUCCESS) {
            // The user counts as unchanged ("0") only when a stored phone exists and equals the
            // returned one; no stored phone or a different number gives "1".
            if (UserUtils.getPhoneNum() != null && UserUtils.getPhoneNum().equals(loginBean.getData().getUser().getPhone_num())) {
                UserUtils.setLoginUserChanged("0");
            } else {
                UserUtils.setLoginUserChanged("1");
            }
            UserUtils.setUserId("" + loginBean.getData().getUser().getId());
            UserUtils.setApiToken(loginBean.getData().getUser().getApi_token());
            UserUtils.setUserName(loginBean.getData().getUser().getName());
            UserUtils.setPhoneNum(loginBean.getData().getUser().getPhone_num());
            UserUtils.setAvatar(loginBean.getData().getUser().getAvatar());
            UserUtils.setIDNum(loginBean.getData().getUser().getId_num());
            UserUtils.setPwd(UtilEdt.getEdtTextNotNull(edPwd));
            // Admin values other than 0 or 1 leave the stored admin flag as it was.
            if (loginBean.getData().getAdmin() == 0) {
                UserUtils.setIsAdmin(false);
            } else if (loginBean.getData().getAdmin() == 1) {
                UserUtils.setIsAdmin(true);
            }
            // The stored login data and user type are emptied before the hosting activity is
            // finished.
            H5CertListUtil.getCertList();
            UserUtils.setLoginData("");
            UserUtils.setLoginUserType("");
            getActivity().finish();
        } else {
            ToastUtils.getInstance().showToast(loginBean.getMsg());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown when the view goes away so it no longer ticks against the released
        // button.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onGetMsg(MesageCodeBeans mesageCodeBeans) {
        if (mesageCodeBeans.getCode() == Constant.SUCCESS) {
            // On success the returned data is written straight into the code field.
            edVerityCode.setText(mesageCodeBeans.getData());
        } else ToastUtils.getInstance().showToast(mesageCodeBeans.getMsg());
    }

    @Override
    public void onSmsCheckData(SmsCheakBeans smsCheakBeans) {
        if (smsCheakBeans.getCode() == Constant.SUCCESS) {
            // After a good code check, the phone number and code are handed to
            // SettingPasswardActivity as the "userName" and "sms" extras.
            Intent intent = new Intent(mContext, SettingPasswardActivity.class);
            intent.putExtra("userName", UtilEdt.getEdtTextNotNull(edPhone));
            intent.putExtra("sms",UtilEdt.getEdtTextNotNull(edVerityCode));
            startActivity(intent);
        } else {
            ToastUtils.getInstance().showToast(smsCheakBeans.getMsg());
        }
    }

    @Override
    public void onLoginCheckData(LoginCheckingBeans loginCheckData) {
        // The state is stored before refreshView runs, because refreshView reads it; for example,
        // reply 1010 shows the password field, while reply 1005 is reset to 1000 and shows its
        // message.
        mLoginState = loginCheckData.getCode();
        if (loginCheckData.getCode() == 1009 ||
                loginCheckData.getCode() == 1010 ||
                loginCheckData.getCode() == 1011) {
            refreshView();
        } else {
            mLoginState = 1000; // 其他应答：下次点登录重新查询
            ToastUtils.getInstance().showToast(loginCheckData.getMsg());
        }
    }

    /**
     * Each of the three stages empties both input fields and cancels the countdown, then calls its
     * onFinish directly, so a stage change starts from empty fields. For state 1000 the layout is
     * left as it is.
     */
    private void refreshView() {
        if (mLoginState == 1009) { //显示验证码
            // Code-only stage: the password row and the forget-password link are hidden.
            layoutPwd.setVisibility(View.GONE);
            layoutVerityCode.setVisibility(View.VISIBLE);
            edPwd.setText("");
            edVerityCode.setText("");
            tvForgetPwd.setVisibility(View.GONE);
            timer.cancel();
            timer.onFinish();
        } else if (mLoginState == 1010) {//密码
            layoutPwd.setVisibility(View.VISIBLE);
            layoutVerityCode.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            edPwd.setText("");
            edVerityCode.setText("");
            timer.cancel();
            timer.onFinish();
        } else if (mLoginState == 1011) { //密码、验证码
            // Both rows and the forget-password link are shown.
            layoutPwd.setVisibility(View.VISIBLE);
            layoutVerityCode.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            edPwd.setText("");
            edVerityCode.setText("");
            timer.cancel();
            timer.onFinish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the layout for the stored stage each time the fragment resumes, for example
        // on return from SettingPasswardActivity; for stages 1009 to 1011 this also empties the
        // fields again.
        refreshView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_login_zt;
    }
}
