/*
 * Connects SettingPasswardActivity to SettingPasswardModel. Validation, checkbox included, passes
 * straight to the model. backLoginData runs the login request with a progress subscriber tied to
 * the activity and gives the view a parsed LoginBeans.
 */
package com.dranemex.transaction.mvpview.setpwd;

import android.widget.CheckBox;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.LoginBeans;
import com.dranemex.transaction.net.NetProgressDialog;

import java.util.Map;

public class SettingPasswardPresenter extends BasePresenter<SettingPasswardView> {

    private SettingPasswardModel passwardModel = new SettingPasswardModel();

    public void backLoginData(Map<String, String> map, BaseActivity baseActivity) {
        // The subscriber gets the activity and a dialog from NetProgressDialog, so progress
        // display and errors follow ProgressSubscriber; onError only calls super.
        passwardModel.login(map, new ProgressSubscriber<String>(baseActivity, NetProgressDialog.getDialog(baseActivity)) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                // The reply can arrive after the view detaches, so the bean is delivered only
                // while a view is attached; Gson throws on malformed JSON.
                if (getView() != null) {
                    getView().onLoginData(new Gson().fromJson(s, LoginBeans.class));
                }
            }

        });
    }

    public boolean isTestString(String pwd, String confirm_pwd, CheckBox checkBox) {
        return passwardModel.isTestString(pwd, confirm_pwd, checkBox);
    }

}
