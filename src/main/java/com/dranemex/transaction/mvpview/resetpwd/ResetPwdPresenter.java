/*
 * Connects ResetPwdActivity to ResetPwdModel. Validation passes straight to the model. backData
 * starts the request with a progress subscriber tied to the activity and turns the reply into a
 * ResetPwdBeans for the view.
 */
package com.dranemex.transaction.mvpview.resetpwd;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.ResetPwdBeans;
import com.dranemex.transaction.net.NetProgressDialog;

import java.util.Map;

public class ResetPwdPresenter extends BasePresenter<ResetPwdView> {

    private ResetPwdModel mModel = new ResetPwdModel();

    public void backData(Map<String, String> map, BaseActivity baseActivity) {
        // The subscriber gets the activity and a dialog from NetProgressDialog, so progress
        // display and error handling follow ProgressSubscriber; onError adds nothing to that.
        mModel.ResetPwd(map, new ProgressSubscriber<String>(baseActivity, NetProgressDialog.getDialog(baseActivity)) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                // The view may have detached before the reply arrives, so the bean is delivered
                // only while one is attached; Gson throws on malformed JSON.
                if (getView() != null) {
                    getView().onData(new Gson().fromJson(s, ResetPwdBeans.class));
                }
            }
        });
    }

    public boolean isTestString(String pwd, String confirm_pwd) {
        return mModel.isTestString(pwd, confirm_pwd);
    }

}
