/*
 * Loads a paged list of log entries for a CertLogDetailListView. backRefreshCertLogs and
 * backLoadmoreCertLogs both call CertLogDetailListModel.certLogs with the caller's map and parse
 * each JSON String reply into CertLogChildListBeans. The result goes to onRefreshData or
 * onLoadmoreData. The SmartRefreshLayout given to the refresh call is kept in a field and reused
 * by the load-more error path, so a refresh call must come first.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.CertLogChildListBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CertLogDetailListModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertLogDetailListView;

import java.util.Map;

public class CertLogDetailListPresenter extends BasePresenter<CertLogDetailListView> {

    private CertLogDetailListModel certLogDetailListModel;
    /**
     * Set only by backRefreshCertLogs; read by both error paths.
     */
    private SmartRefreshLayout mRefreshLayout;
    public CertLogDetailListPresenter(){

        certLogDetailListModel = new CertLogDetailListModel();
    }

    public void backRefreshCertLogs(Map<String, String> map, SmartRefreshLayout mRefreshLayout){

        this.mRefreshLayout = mRefreshLayout;
        certLogDetailListModel.certLogs(map, new BaseSubscriber<String>() {
            @Override
            public void onNext(String s) {
                // Neither onNext calls super.onNext, and neither stops the layout; only the error
                // paths finish refresh or load-more.
                if (getView() != null){

                    getView().onRefreshData(new Gson().fromJson(s, CertLogChildListBeans.class));
                }

            }

            @Override
            public void onError(ApiException e) {

                if (getView() != null){

                    CertLogDetailListPresenter.this.mRefreshLayout.finishRefresh();
                }

            }
        });
    }

    public void backLoadmoreCertLogs(Map<String, String> map){

        certLogDetailListModel.certLogs(map, new BaseSubscriber<String>() {
            @Override
            public void onNext(String s) {

                if (getView() != null){

                    getView().onLoadmoreData(new Gson().fromJson(s, CertLogChildListBeans.class));
                }

            }

            @Override
            public void onError(ApiException e) {

                if (getView() != null){

                    mRefreshLayout.finishLoadMore();
                }

            }
        });
    }

}
