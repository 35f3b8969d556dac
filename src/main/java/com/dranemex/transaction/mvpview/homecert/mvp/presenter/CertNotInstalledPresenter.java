/*
 * Requests the list of certificates not yet installed, ending the pull-to-refresh spinner on
 * success or error and passing the parsed OrderListBean to the view's onGetDateBack.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.OrderListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CertNotInstalledModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertNotInstalledView;

import java.util.Map;

public class CertNotInstalledPresenter extends BasePresenter<CertNotInstalledView> {
    private CertNotInstalledModel mModel = new CertNotInstalledModel();

    public CertNotInstalledPresenter() {

    }

    public void requestCertList(Map<String,String> map, final SmartRefreshLayout refreshLayout){
        mModel.requestCertList(map, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {
                // Errors are not reported to the view; the spinner is simply stopped.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(String response) {
                // The spinner stops before the view check, so it ends even when the view has
                // detached.
                refreshLayout.finishRefresh();
                if (getView() != null)
                    getView().onGetDateBack(new Gson().fromJson(response,OrderListBean.class));
            }
        });
    }

}
