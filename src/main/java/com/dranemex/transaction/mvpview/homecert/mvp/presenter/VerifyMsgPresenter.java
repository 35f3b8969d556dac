/*
 * Handles SMS verification in two separate requests. backRequestCodeData asks the model to send a
 * code to the given phone number. backSmsCheckData submits the fields in map for checking. The
 * first result reaches the view as MesageCodeBeans through onRequestCodeData, and the second as
 * SmsCheakBeans through onSmsCheckData. Each response is parsed only while a view is attached.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.MesageCodeBeans;
import com.dranemex.transaction.beans.responsebeans.SmsCheakBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.model.VerifyMsgModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.VerifyMsgView;
import com.dranemex.transaction.net.NetProgressDialog;
import com.dranemex.transaction.utils.ToastUtils;

import java.util.Map;

public class VerifyMsgPresenter extends BasePresenter<VerifyMsgView> {

    private VerifyMsgModel
            mModel = new VerifyMsgModel();

    //短信验证码
    public void backRequestCodeData(String phone) {
        // Requesting a code shows no progress dialog. Errors are printed and shown as a toast; the
        // view gets no callback.
        mModel.requestCode(phone, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onNext(String response) {
                super.onNext(response);
                // When getView() returns null the parsed MesageCodeBeans is dropped.
                if (getView() != null) {
                    getView().onRequestCodeData(new Gson().fromJson(response, MesageCodeBeans.class));
                }
            }
        });

    }

    //短信验证码
    public void backSmsCheckData(Map<String, String> map, Context context) {
        // This step shows the NetProgressDialog while the check runs. onError only defers to the
        // superclass, so the view gets no failure callback.
        mModel.smsCheck(map, new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(String response) {
                super.onNext(response);
                if (getView() != null) {
                    // The check result is parsed as SmsCheakBeans and dropped when getView()
                    // returns null.
                    getView().onSmsCheckData(new Gson().fromJson(response, SmsCheakBeans.class));
                }
            }
        });
    }

}
