/*
 * Fetches log details for the view. backCertLogDetails sends the map through CertLogDetailModel,
 * parses the JSON String reply into CertLogDetailsBeans with Gson and passes it to the view's
 * onData.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.CertLogDetailsBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CertLogDetailModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertLogDetailView;

import java.util.Map;

public class CertLogDetailPresenter extends BasePresenter<CertLogDetailView> {

    private CertLogDetailModel certLogDetailModel;

    public CertLogDetailPresenter(){

        certLogDetailModel = new CertLogDetailModel();
    }

    public void backCertLogDetails(Map<String, String> map){

        certLogDetailModel.certLogDetails(map, new BaseSubscriber<String>() {
            // Errors are only printed; the view is not called, and no toast or dialog is shown.
            @Override
            public void onError(ApiException e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);

                // Skipped when getView() returns null, so a late reply does nothing.
                if (getView() != null){

                    getView().onData(new Gson().fromJson(s, CertLogDetailsBeans.class));
                }

            }
        });
    }

}
