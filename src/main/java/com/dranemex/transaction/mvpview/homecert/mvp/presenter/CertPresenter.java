/*
 * Presenter for the certificate home screen that hands most of its work to CertModel: list setup,
 * refresh, item clicks, back-key dialog dismissal and showing a failure cause. Its own two
 * requests parse JSON with Gson, delivering InstalledCertBean to onCertListData and
 * SelectCertScanBeans to onRequestScanData.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.adapter.CertRvAdapter;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.beans.responsebeans.SelectCertScanBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CertModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertView;
import com.dranemex.transaction.net.NetProgressDialog;

import java.util.Map;

public class CertPresenter extends BasePresenter<CertView> {
    private CertModel model;

    public CertPresenter() {
        model = new CertModel();
    }
    /**
     * 初始化列表
     */
    public void setRecyclerView(RecyclerView rv, Context context){
        model.setRecyclerView(rv, context);
    }

    /**
     * Passes the adapter, response data and filter values through unchanged; how the list is
     * rebuilt is left to CertModel.refreshCertList.
     */
    public void refreshCertList(CertRvAdapter mAdapter, Context context, InstalledCertBean data, int certType,String scanType,String dataSerialNum){
        model.refreshCertList(mAdapter,context,data,certType,scanType,dataSerialNum);
    }

    public void setRvItemClick(CertRvAdapter mAdapter, Context context, String scanUrl, String guid, String style, String scanTitle, String docTitle){
        model.setRvItemClick(mAdapter,context,scanUrl,guid,style,scanTitle,docTitle);
    }

    /**
     * Returns the model's answer, which the caller can use as the result of its own key handling.
     */
    public boolean dismissDialog(int keyCode, KeyEvent event){
       return model.dismissDialog(keyCode,event);
    }

    public void backCertList(Map<String, String> body){
        // A plain BaseSubscriber is given no progress dialog, so this list loads in the
        // background.
        model.certList(body, new BaseSubscriber<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                // Qualified with CertPresenter.this to reach the presenter's view from inside the
                // anonymous subscriber.
                if (CertPresenter.this.getView() != null)
                    CertPresenter.this.getView().onCertListData(new Gson().fromJson(response, InstalledCertBean.class));
            }

            @Override
            public void onError(ApiException e) {
                // Failures are only printed; the view receives no callback.
                e.printStackTrace();
            }
        });
    }

    public void backRequestScanData(Map<String, String> map, Context context){
        // Unlike backCertList, a ProgressSubscriber built with the dialog from
        // NetProgressDialog.getDialog ties a progress dialog to this request.
        model.RequestScan(map,new ProgressSubscriber<String>(context,NetProgressDialog.getDialog(context)){
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(String response) {
                super.onNext(response);
                if (getView() != null)
                    getView().onRequestScanData(new Gson().fromJson(response, SelectCertScanBeans.class));
            }
        });
    }

    /**
     * 展示失败原因
     * @param data
     * @param context
     */
    public void showFailedCause(String data, Context context){
        model.showFailedCause(data,context);
    }

}
