/*
 * Drives expert login as a small state machine held in mLoginState. In the default state 1000, a
 * tap on login sends the phone number, push id and project type for a check. onLoginCheckData
 * stores the returned code and shows the matching inputs: 1009 code only, 1010 password only, 1011
 * both. The next tap builds the request for that state. In state 1009 a code the server accepts
 * opens the set-password screen; in 1010 and 1011 a full login whose success is cached through
 * UserUtils closes the host activity. Any other check reply returns the state to 1000.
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
import com.dranemex.transaction.mvpview.login.mvp.LoginExpertPresenter;
import com.dranemex.transaction.mvpview.login.mvp.LoginExpertView;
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

/**
 * @Description 专家登录页面
 */

public class LoginExpertFragment extends BaseFragment<LoginExpertPresenter> implements LoginExpertView {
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
    /**
     * Tied to the send-code button; it is started after each valid send request, and cancelled
     * when the login mode changes or the view is destroyed.
     */
    private CountDownTimerUtils timer;
    /**
     * Reused for the check and SMS-check calls and cleared before each; the two login branches
     * build their own local maps instead.
     */
    private Map<String, String> mMap = new HashMap<>();
    private String phoneNum, passWord, verityCode;
    /**
     * 1000 means the login method is not yet known. 1009, 1010 and 1011 are check codes copied
     * from onLoginCheckData, and each selects one branch of the login click.
     */
    private int mLoginState = 1000;

    @Override
    protected int getLayout() {
        return R.layout.fragment_login_expert;
    }

    @Override
    protected void initData(View view) {
        timer = new CountDownTimerUtils(btnSendCode, 60000L, 1000L);
    }

    @OnClick({R.id.activity_login_btnLogin, R.id.btn_send_code, R.id.tv_forget_passward})
    public void onViewClicked(View view) {
        // All three fields are read and trimmed on every click, even for the forget-password link,
        // so the validation below sees text without surrounding spaces.
        phoneNum = edPhone.getText().toString().trim();
        passWord = edPwd.getText().toString().trim();
        verityCode = edVerityCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.activity_login_btnLogin:
                mMap.clear();
                // Without a network connection a login tap does nothing and shows no message; the
                // send-code and forget-password branches skip this check.
                if (AppNetworkMgr.isNetworkConnected(mContext)) {
                    if (mLoginState == 1000) { // 1000为默认登录，获取密码登录的code
                        // In the default state only the phone number is needed; the check reply
                        // decides which fields appear next.
                        if (mPresenter.verityPhoneNum(phoneNum)) {
                            mMap.put("phone_num", phoneNum);//用户电话号码或用户名
                            mMap.put("registration_id", UserUtils.getJpushRegistId());//极光推送ID
                            mMap.put("project_type", Constant.PROJECT_TYPE);//项目类型
                            mPresenter.backLoginCheckData(mMap, mContext);//可根据正常的登录，获取code进行相应的操作
                        }
                    } else if (mLoginState == 1009) {//验证码登录
                        // Code-only state: the server checks the SMS code, and on success the
                        // password is set on another screen (see onSmsCheckData).
                        if (mPresenter.verityPhoneNum(phoneNum) && mPresenter.verityCode(verityCode)) {
                            mMap.put("phone_num", phoneNum);//用户电话号码或用户名
                            mMap.put("sms_code", verityCode);// 验证码
                            mPresenter.backSmsCheckData(mMap);
                        }
                    } else if (mLoginState == 1010) {//仅密码登录
                        // Password-only state, e.g. after a 1010 reply: phone and password are
                        // validated, then sent with device type "0", device model, push id, push
                        // vendor type and project type.
                        if (mPresenter.verityPhoneNum(phoneNum) && mPresenter.verityPwd(passWord)) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("phone_num", phoneNum);//用户电话号码或用户名
                            map.put("password", passWord);//密码
                            map.put("device_type", "0");//设备类型，0为安卓
                            map.put("device_model", DeviceUtils.getDEviceType());//设备型号
                            map.put("registration_id", UserUtils.getJpushRegistId());//极光推送id
                            map.put("factory_type", Constant.factory_type);//厂商推送类型
                            map.put("project_type", Constant.PROJECT_TYPE);//项目类型
                            mPresenter.login(map, mContext);
                        }
                    } else if (mLoginState == 1011) {//密码和验证码登录
                        // State needing both password and SMS code: all three inputs must pass,
                        // and the request carries the SMS code on top of the password-only fields.
                        if (mPresenter.verityPwd(passWord) && mPresenter.verityPhoneNum(phoneNum) && mPresenter.verityCode(verityCode)) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("phone_num", phoneNum);//手机号码
                            map.put("sms_code", verityCode);//验证码
                            map.put("password", passWord);//密码
                            map.put("device_type", "0");//设备类型，0为安卓
                            map.put("device_model", DeviceUtils.getDEviceType());//设备型号
                            map.put("registration_id", UserUtils.getJpushRegistId());
                            map.put("factory_type", Constant.factory_type);//厂商推送类型
                            map.put("project_type", Constant.PROJECT_TYPE);
                            mPresenter.login(map, mContext);
                        }

                    }

                }

                break;
            case R.id.btn_send_code://发送验证码

                mMap.clear();
                // The countdown starts only when the phone number passes validation, right after
                // the send request is issued, without waiting for the reply.
                if (mPresenter.verityPhoneNum(phoneNum)) {
                    mPresenter.sendMsg(phoneNum);
                    timer.start();
                }
                break;
            case R.id.tv_forget_passward://忘记密码
                ActivityUtil.goNextActivity(mContext, ForgetPwdActivity.class);
                break;
        }
    }

    @Override
    protected LoginExpertPresenter createPresenter() {
        return new LoginExpertPresenter();
    }

    @Override
    public void onLogin(LoginBeans beans) {//登录成功
        if (beans.getCode() == Constant.SUCCESS) {
            // Compares the cached phone number with the returned one before setPhoneNum overwrites
            // it below. The changed flag is "0" only when they match, and "1" when they differ or
            // no number was cached.
            if (UserUtils.getPhoneNum() != null) {
                if (UserUtils.getPhoneNum().equals(beans.getData().getUser().getPhone_num())) {
                    UserUtils.setLoginUserChanged("0");
                } else {
                    UserUtils.setLoginUserChanged("1");
                }
            } else {
                UserUtils.setLoginUserChanged("1");
            }
            UserUtils.setUserId(beans.getData().getUser().getId() + "");//用户ID
            UserUtils.setApiToken(beans.getData().getUser().getApi_token());//登录签名
            UserUtils.setUserName(beans.getData().getUser().getName());
            UserUtils.setPhoneNum(beans.getData().getUser().getPhone_num());
            UserUtils.setAvatar(beans.getData().getUser().getAvatar());//用户头像地址
            UserUtils.setIDNum(beans.getData().getUser().getId_num());//身份证号码
            // Stores the trimmed text of the password field, not a value from the response.
            UserUtils.setPwd(UtilEdt.getEdtTextNotNull(edPwd));
            // An admin value other than 0 or 1 leaves the previously stored flag untouched.
            if (beans.getData().getAdmin() == 0) {
                UserUtils.setIsAdmin(false);
            } else if (beans.getData().getAdmin() == 1) {
                UserUtils.setIsAdmin(true);
            }

            H5CertListUtil.getCertList();
            // Clears the token and user type that the center-user login stores, so only the expert
            // session data remains.
            UserUtils.setLoginData("");
            UserUtils.setLoginUserType("");
            getActivity().finish();
        } else {
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the countdown so no ticks reach the button after the view is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onGetMsg(MesageCodeBeans beans) {
        if (beans.getCode() == Constant.SUCCESS) {
            // A successful send fills the code field with the data from the reply, so the user
            // does not have to type it.
            edVerityCode.setText(beans.getData());
        } else {
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }

    @Override
    public void onSmsCheckData(SmsCheakBeans beans) {
        if (beans.getCode() == Constant.SUCCESS) {
            // Passes the phone number and the code to the password-setting screen as the extras
            // "userName" and "sms".
            Intent intent = new Intent(mContext, SettingPasswardActivity.class);
            intent.putExtra("userName", UtilEdt.getEdtTextNotNull(edPhone));
            intent.putExtra("sms", UtilEdt.getEdtTextNotNull(edVerityCode));
            startActivity(intent);
        } else {
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }

    @Override
    public void onLoginCheckData(LoginCheckingBeans beans) {
        // The code is saved before branching, so 1009, 1010 and 1011 become the next state; the
        // else branch sets it back to 1000.
        mLoginState = beans.getCode();
        if (beans.getCode() == 1009) {//验证码登录
            mLoginState = beans.getCode();
            // Each mode switch empties both input fields and ends the countdown, so no password or
            // code from the previous mode carries over.
            layoutPwd.setVisibility(View.GONE);
            layoutVerityCode.setVisibility(View.VISIBLE);
            edPwd.setText("");
            edVerityCode.setText("");
            tvForgetPwd.setVisibility(View.GONE);
            timer.cancel();
            // onFinish is called directly after cancel so the timer's end handling runs at once
            // instead of after the remaining time.
            timer.onFinish();
        } else if (beans.getCode() == 1010) {//密码登录
            layoutPwd.setVisibility(View.VISIBLE);
            layoutVerityCode.setVisibility(View.GONE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            edPwd.setText("");
            edVerityCode.setText("");
            timer.cancel();
            timer.onFinish();
        } else if (beans.getCode() == 1011) {//密码和验证码登录
            layoutPwd.setVisibility(View.VISIBLE);
            layoutVerityCode.setVisibility(View.VISIBLE);
            tvForgetPwd.setVisibility(View.VISIBLE);
            edPwd.setText("");
            edVerityCode.setText("");
            timer.cancel();
            timer.onFinish();
        } else {
            mLoginState = 1000; // 其他应答：下次点登录重新查询
            ToastUtils.getInstance().showToast(beans.getMsg());
        }
    }
}
