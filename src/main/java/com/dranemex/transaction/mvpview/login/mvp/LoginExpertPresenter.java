/*
 * Drives the expert login screen: it validates input, calls LoginExpertModel, and uses Gson to
 * parse each reply into a bean for LoginExpertView. Login and the login check show a progress
 * dialog through ProgressSubscriber, while sending and checking the SMS code run without one. Only
 * a failed SMS send is reported to the user, as a toast of the error message, and no failure
 * reaches the view. The validation methods toast and return false, so callers can stop before any
 * request is sent.
 */
package com.dranemex.transaction.mvpview.login.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.LoginBeans;
import com.dranemex.transaction.beans.responsebeans.LoginCheckingBeans;
import com.dranemex.transaction.beans.responsebeans.MesageCodeBeans;
import com.dranemex.transaction.beans.responsebeans.SmsCheakBeans;
import com.dranemex.transaction.net.NetProgressDialog;
import com.dranemex.transaction.utils.ToastUtils;

import java.util.Map;

@SuppressWarnings("all")
public class LoginExpertPresenter extends BasePresenter<LoginExpertView> {

    /**
     * Stateless model shared by every request and validation in this presenter.
     */
    private LoginExpertModel model = new LoginExpertModel();


    /**
     * 向后台请求登录数据
     *
     * @param params
     * @param context
     */
    public void login(Map<String, String> params, Context context) {
        // The dialog comes from NetProgressDialog for this context. Errors get only
        // ProgressSubscriber's own handling, with no view callback.
        model.login(params, new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(String result) {
                // The base subscriber handles the item first. The reply is then parsed as
                // LoginBeans only while a view is attached.
                super.onNext(result);
                if (null != getView()) {
                    getView().onLogin(new Gson().fromJson(result, LoginBeans.class));
                }
            }
        });
    }

    /**
     * 发送短信验证码
     *
     * @param phoneNum
     */
    public void sendMsg(String phoneNum) {
        // A plain BaseSubscriber, so this request shows no progress dialog.
        model.sendMsg(phoneNum, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // The user sees the exception's message directly as the toast text.
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onNext(String result) {
                super.onNext(result);
                if (null != getView()) {
                    getView().onGetMsg(new Gson().fromJson(result, MesageCodeBeans.class));
                }
            }
        });
    }

    public void backLoginCheckData(Map<String, String> params, Context context) {
        // Shows the progress dialog while the login check runs; an error closes it but produces no view callback.
        model.loginCheck(params, new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(String result) {
                super.onNext(result);
                if (null != getView()) {
                    // The login check reply is parsed as LoginCheckingBeans.
                    getView().onLoginCheckData(new Gson().fromJson(result, LoginCheckingBeans.class));
                }
            }
        });
    }

    public void backSmsCheckData(Map<String, String> params) {
        // onError is empty, so a failed SMS check leaves the user and the view with no signal.
        model.smsCheck(params, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onNext(String result) {
                super.onNext(result);
                if (null != getView()) {
                    getView().onSmsCheckData(new Gson().fromJson(result, SmsCheakBeans.class));
                }

            }
        });
    }

    //手机号验证
    public boolean verityPhoneNum(String phone) {
        // The model shows the reason as a toast when the number is rejected.
        return model.verityPhoneNum(phone);
    }

    //密码验证
    public boolean verityPwd(String pwd) {
        return model.verityPwd(pwd);
    }

    //验证码验证 暂未考虑位数
    public boolean verityCode(String code) {
        // Only null or empty is rejected, so a code of any non-empty length passes.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showToast("验证码不能为空");
            return false;
        } else {
            return true;
        }
    }
}
