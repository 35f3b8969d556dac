/*
 * Supports changing a certificate password. It validates the old, new and confirm entries, POSTs
 * the change, and offers an SMS reset path. That path asks for confirmation, then opens
 * VerifyMsgActivity with the certificate details.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.beans.responsebeans.CertDetailsBeans;
import com.dranemex.transaction.mvpview.homecert.activity.VerifyMsgActivity;
import com.dranemex.transaction.utils.StringUtil;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.view.CustomAlterDialog;

import java.util.Map;

public class ModifyCertpwdBycodeModel {


    /**
     * Checks run in order and stop at the first failure, each with its own toast. Only a minimum
     * of 6 characters is enforced on the new entries. For example, "12345" fails the length check,
     * while "1234567" and "1234567" return true.
     */
    public boolean isTestString(String oldPassword, String password1, String password2) {
        if (StringUtil.isEmpty(oldPassword)) {
            ToastUtils.getInstance().showToast("请输入原密码");
            return false;
        } else if (StringUtil.isEmpty(password1)) {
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

    /**
     * Uses the same change endpoint as ModifyCertpwdBypwdModel.modifyPwd. The parameters decide
     * the mode.
     */
    public void modifyPwd(Map<String, String> param, BaseSubscriber<String> subscriber) {
        EasyHttp.post("api/cert/password/chg")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }

    /**
     * The title includes the phone number from UserUtils. Tapping the save button, labelled
     * "send", calls sendMessage.
     */
    public void showDialog(Context context, CertDetailsBeans bean) {
        new CustomAlterDialog(context).builder()
                .setTitle("可通过短信验证码重置证书密码，是否发送短信到" + UserUtils.getPhoneNum() + "?")
                .setSaveText("发送")
                .setOnSaveListener(() -> sendMessage(context, bean)).show();
    }

    /**
     * The bean travels as a Serializable extra under the key "bean", which VerifyMsgActivity reads
     * back.
     */
    private void sendMessage(Context context, CertDetailsBeans bean) {
        Intent intent = new Intent(context, VerifyMsgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
