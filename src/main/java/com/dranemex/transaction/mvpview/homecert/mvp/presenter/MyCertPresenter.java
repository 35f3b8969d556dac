/*
 * Loads the user's installed and uninstalled certificate lists through MyCertModel and forwards
 * each parsed response to its own MyCertView callback. initRecyclerView leaves all list wiring to
 * the model. Each request builds its own subscriber, and the presenter keeps no state between
 * calls apart from the model. Installed results arrive as InstalledCertBean and uninstalled ones
 * as OrderListBean.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.beans.responsebeans.OrderListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.model.MyCertModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.MyCertView;
import com.dranemex.transaction.utils.ToastUtils;

import java.util.Map;

public class MyCertPresenter extends BasePresenter<MyCertView> {
    private MyCertModel myCertModel=new MyCertModel();
    /**
     * The adapter is taken as a raw BaseQuickAdapter and passed on untouched, along with the
     * context and RecyclerView.
     */
    public void initRecyclerView(Context context, RecyclerView mRecyclerView, BaseQuickAdapter adapter) {
        myCertModel.initRecyclerView(context,mRecyclerView,adapter);
    }

    //已安装证书
    public void requestInstalledCert(Map<String, String> map) {
        // No progress dialog for this request. Errors are printed and shown as a toast; the view
        // gets no callback on failure.
        myCertModel.requestInstalledCert(map, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onNext(String response) {
                super.onNext(response);
                if (getView()!=null){
                    // The response is parsed as InstalledCertBean. It is dropped when getView()
                    // returns null.
                    getView().onGetInstalledDataBack(new Gson().fromJson(response, InstalledCertBean.class));
                }

            }
        });
    }


    //未安装证书
    public void requestUninstallCert(Map<String, String> map) {
        // Same pattern as the installed list: no dialog, and failures are printed and toasted.
        myCertModel.requestUninstallCert(map, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onNext(String response) {
                super.onNext(response);
                if (getView()!=null){
                    // The uninstalled list is parsed as OrderListBean, not as a certificate bean,
                    // and goes to onGetUnistallDateBack only while a view is attached.
                    getView().onGetUnistallDateBack(new Gson().fromJson(response, OrderListBean.class));
                }

            }
        });

    }

}
