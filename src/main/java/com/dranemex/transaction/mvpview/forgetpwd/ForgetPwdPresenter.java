/*
 * Sits between the forgot-password activity and ForgetPwdModel: validation calls pass straight
 * through to the model, and each network call gets a subscriber that turns the JSON string into a
 * response bean with Gson. Results reach the screen only through the attached ForgetPwdView.
 * Errors reported to onError are shown as a toast and never reach the view. The model has no
 * fields, so sharing one instance per presenter carries no state between requests.
 */
package com.dranemex.transaction.mvpview.forgetpwd;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.MesageCodeBeans;
import com.dranemex.transaction.beans.responsebeans.SmsCheakBeans;
import com.dranemex.transaction.utils.ToastUtils;

import java.util.Map;

/**
 * presenter - 忘记密码界面
 *
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {
    private ForgetPwdModel forgetPwdModel;
    public ForgetPwdPresenter(){
        forgetPwdModel = new ForgetPwdModel();
    }

    /**
     * The response is delivered later on the subscriber, so this returns before any result is
     * known.
     */
    public void backRequestCodeData(String phone_num, BaseActivity baseActivity){
        forgetPwdModel.requestCode(phone_num, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onNext(String strings) {
                super.onNext(strings);
                // When getView() returns null, for example after the screen has gone, the parsed
                // reply is not delivered at all.
                if (getView() != null){
                    getView().onRequestCodeData(new Gson().fromJson(strings, MesageCodeBeans.class));
                }
            }
        });
    }

    /**
     * The map is forwarded unchanged, so its keys decide the request's parameter names.
     */
    public void backSmsCheckData(Map<String,String> map, BaseActivity baseActivity){
        forgetPwdModel.smsCheck(map, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onNext(String strings) {
                super.onNext(strings);
                if (getView() != null){
                    getView().onSmsCheckData(new Gson().fromJson(strings, SmsCheakBeans.class));
                }
            }
        });
    }

    /**
     * Delegating keeps the activity from touching the model directly.
     */
    public boolean isTestString(String phone_num){
        return forgetPwdModel.isTestString(phone_num);
    }

    public boolean isTestSmsString(String phone_num, String sms_code){
        return forgetPwdModel.isTestSmsString(phone_num,sms_code);
    }
}
