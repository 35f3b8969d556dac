/*
 * Holds the login request used after a password is chosen, and the local checks that must pass
 * before it. login posts the form map to the login endpoint and delivers the raw response String
 * to the caller's subscriber. isTestString validates the two entries and the agreement checkbox.
 */
package com.dranemex.transaction.mvpview.setpwd;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.utils.ToastUtils;

import java.util.Map;

public class SettingPasswardModel {

    public void login(Map<String, String> map, BaseSubscriber baseSubscriber) {

        EasyHttp.post("api/user/login")
                .params(map)
                .execute(String.class)
                .subscribe(baseSubscriber);
    }

    /**
     * Checks stop at the first failure, each with its own toast. The order is: either field empty,
     * then box unticked, then either shorter than 6, then a mismatch. For example, an empty field
     * with the box unticked shows only the empty-field toast.
     */
    public boolean isTestString(String pwd, String confirm_pwd, CheckBox checkBox) {
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirm_pwd)) {
            ToastUtils.getInstance().showToast("请输入登录密码");
            return false;
        } else if (!checkBox.isChecked()) {
            ToastUtils.getInstance().showToast("请阅读用户协议并选中");
            return false;
        } else if (pwd.length() < 6 || confirm_pwd.length() < 6) {
            ToastUtils.getInstance().showToast("密码由6~12位数字密码及下划线组成");
            return false;
        } else if (!pwd.equals(confirm_pwd)) {
            ToastUtils.getInstance().showToast("两次输入的密码不一致，请重新输入");
            return false;
        }
        return true;
    }

}
