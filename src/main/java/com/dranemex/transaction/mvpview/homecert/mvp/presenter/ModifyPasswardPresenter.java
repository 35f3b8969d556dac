/*
 * Sends a password-change request through ModifyPasswardModel and hands the parsed ModifyPwdBeans
 * to the attached view. isTestString passes the two entered passwords to the same model and
 * returns its answer unchanged.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.ModifyPwdBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.model.ModifyPasswardModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.ModifyPasswardView;
import com.dranemex.transaction.net.NetProgressDialog;

import java.util.Map;

public class ModifyPasswardPresenter extends BasePresenter<ModifyPasswardView> {

    private ModifyPasswardModel modifyPasswardModel=new ModifyPasswardModel();
    public void backData(Map<String, String> map, Context context){
        // ProgressSubscriber is given the dialog from NetProgressDialog so progress is shown while
        // the request runs. onError only defers to the superclass, so the view gets no failure
        // callback.
        modifyPasswardModel.modifyPwd(map,new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(String response) {
                super.onNext(response);
                if (getView()!=null){
                    // A new Gson parses the raw string on each response. When getView() returns
                    // null, the parsed result is dropped.
                    getView().onData(new Gson().fromJson(response, ModifyPwdBeans.class));
                }
            }
        });
    }


    public boolean isTestString(String pwd, String pwdrepeat){
        return modifyPasswardModel.isTestString(pwd,pwdrepeat);
    }
}
