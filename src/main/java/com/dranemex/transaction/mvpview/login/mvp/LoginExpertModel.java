/*
 * Issues the expert login requests through EasyHttp and holds the phone number and password
 * checks. Each request method sends its parameters to a path relative to EasyHttp's base URL and
 * passes the raw reply text to the caller's subscriber, which does the parsing. Each check shows a
 * toast naming the first problem it finds and returns false, or returns true when the input
 * passes.
 */
package com.dranemex.transaction.mvpview.login.mvp;

import android.text.TextUtils;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.utils.StringUtil;
import com.dranemex.transaction.utils.ToastUtils;

import java.util.Map;

//专家登录模型
public class LoginExpertModel {

    /**
     * Posts the parameters as a form-urlencoded body to the login path.
     */
    public void login(Map<String, String> params, BaseSubscriber<String> callBack) {
        EasyHttp.post("api/user/login")
                .params(params)
                .headers(new HttpHeaders("Content-Type", "application/x-www-form-urlencoded"))
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .execute(String.class)
                .subscribe(callBack);
    }

    /**
     * The phone number is sent as the single parameter phone_num.
     */
    public void sendMsg(String phoneNum, BaseSubscriber<String> callBack) {
        EasyHttp.post("api/sms")
                .params("phone_num", phoneNum)
                .execute(String.class)
                .subscribe(callBack);
    }

    /**
     * loginCheck and smsCheck take a raw BaseSubscriber, so the compiler does not check its item
     * type against the String replies.
     */
    public void loginCheck(Map<String, String> params, BaseSubscriber callBack) {
        EasyHttp.post("api/user/login/init")
                .params(params)
                .execute(String.class)
                .subscribe(callBack);
    }

    public void smsCheck(Map<String, String> params, BaseSubscriber callBack) {
        // Unlike the other requests, the SMS check is a GET, so its parameters go in the query
        // string.
        EasyHttp.get("api/sms/check")
                .params(params)
                .execute(String.class)
                .subscribe(callBack);
    }
    //密码验证


    public boolean verityPwd(String pwd) {
        // Null and empty both count as empty. Only a length under six is rejected after that, so
        // abc fails with the format toast while abcdef passes.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.getInstance().showToast("密码不能为空");
            return false;
        } else if (pwd.length() < 6) {
            ToastUtils.getInstance().showToast("密码由6~12位数字密码及下划线组成");
            return false;
        } else return true;
    }
    //手机号验证

    public boolean verityPhoneNum(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().showToast("手机号不能为空");
            return false;
        } else {
            // StringUtil.isPhone does the format check, and an empty value never reaches it.
            boolean isok = StringUtil.isPhone(phone);
            if (isok) {
                return true;
            } else {
                ToastUtils.getInstance().showToast("手机号格式错误");
                return false;
            }
        }
    }


}
