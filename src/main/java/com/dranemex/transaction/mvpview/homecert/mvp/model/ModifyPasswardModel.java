/*
 * Checks two entered passwords on the device and sends a password-reset POST. The check stops at
 * the first rule that fails and shows a toast naming it. The request passes the caller's map as
 * form parameters and hands the raw response string to the subscriber.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import android.text.TextUtils;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.utils.ToastUtils;

import java.util.Map;

public class ModifyPasswardModel {

    public void modifyPwd(Map<String, String> params, BaseSubscriber subscriber) {
        EasyHttp.post("api/user/password/reset")
                .params(params)
                .execute(String.class)
                .subscribe(subscriber);
    }


    public boolean isTestString(String pwd1, String pwd2) {
        if (TextUtils.isEmpty(pwd1)) {
            ToastUtils.getInstance().showToast("请输入新密码");
            return false;
        }
        if (TextUtils.isEmpty(pwd2)) {
            ToastUtils.getInstance().showToast("请输入确认密码");
            return false;
        }
        // Either field shorter than 6 characters fails, e.g. "abc12" (5 characters). This runs
        // before the equality check, so two matching short passwords still get the length message.
        if (pwd1.length() < 6 || pwd2.length() < 6) {
            ToastUtils.getInstance().showToast("密码由6~12位数字密码及下划线组成");
            return false;
        }
        if (!pwd1.equals(pwd2)) {
            ToastUtils.getInstance().showToast("两次输入的密码不一致，请重新输入");
            return false;
        }

        return true;
    }
}
