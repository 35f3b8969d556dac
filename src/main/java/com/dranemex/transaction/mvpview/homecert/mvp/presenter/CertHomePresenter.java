/*
 * Requests data for the home view. requestComList passes the parameter map to CertHomeModel,
 * parses the JSON String reply into GetComListBean with Gson and hands it to onGetComListBack.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.GetComListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CertHomeModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertHomeView;

import java.util.Map;

public class CertHomePresenter extends BasePresenter<CertHomeView> {

    private CertHomeModel mModel;

    public CertHomePresenter(){
        mModel = new CertHomeModel();
    }

    public void requestComList(Map<String, String> params){

        mModel.requestComList(params, new BaseSubscriber<String>() {
            // Failures are only printed to the log; the view gets no callback, and no dialog or
            // toast is shown.
            @Override
            public void onError(ApiException e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);

                // A reply that arrives after the view is gone is dropped here.
                if (getView() != null){

                    getView().onGetComListBack(new Gson().fromJson(s, GetComListBean.class));
                }

            }
        });
    }

}
