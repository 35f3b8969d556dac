/*
 * Updates a certificate. updateCert sends the parameter map through CertInfoModel with a progress
 * dialog tied to the given context. It parses the JSON String reply into EasyResultBean and hands
 * it to the view's getResult.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CertInfoModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertInfoView;
import com.dranemex.transaction.net.NetProgressDialog;

import java.util.Map;

public class CertInfoPresenter extends BasePresenter<CertInfoView> {

    private CertInfoModel mModel;
    public CertInfoPresenter(){

        mModel = new CertInfoModel();
    }

    public void updateCert(Map<String, String> params, final Context context){

        mModel.updateCert(params, new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)) {
            // Only the base handling runs on error, so the view is not notified of a failed
            // update.
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(String s) {
                // The base onNext runs before parsing, and the result is dropped when getView()
                // returns null.
                super.onNext(s);

                if (getView() != null){

                    getView().getResult(new Gson().fromJson(s, EasyResultBean.class));
                }

            }
        });

    }
}
