/*
 * Validates a new password and its confirmation, then POSTs the change to the certificate password
 * endpoint.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.utils.StringUtil;
import com.dranemex.transaction.utils.ToastUtils;

import java.util.Map;

public class ModifyCertpwdBypwdModel {


    /**
     * Uses the same order and toasts as the code-based version, but without the old-password
     * check. For example, ("abcdef", "abcdeg") passes the length check, fails on equals and
     * returns false.
     */
    public boolean isTestString(String password1, String password2) {
        if (StringUtil.isEmpty(password1)) {
            ToastUtils.getInstance().showToast("请输入新密码");
            return false;
        } else if (StringUtil.isEmpty(password2)) {
            ToastUtils.getInstance().showToast("请输入确认密码");
            return false;
        } else if (password1.length() < 6 || password2.length() < 6) {
            ToastUtils.getInstance().showToast("密码由6~12位数字密码及下划线组成");
            return false;
        } else if (!password1.equals(password2)) {
            ToastUtils.getInstance().showToast("两次输入的密码不一致，请重新输入");
            return false;
        }
        return true;
    }

    public void modifyPwd(Map<String, String> param, BaseSubscriber<String> subscriber) {
        EasyHttp.post("api/cert/password/chg")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
