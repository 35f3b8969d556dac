/*
 * Serves the installed-certificate screen from one CertInstalledModel. requestCertList fetches the
 * list without a dialog and passes an InstalledCertBean to onGetDateBack. updataCert sends an
 * update behind a progress dialog and reports an EasyResultBean through onUpdataBack.
 * initRecyclerView hands RecyclerView setup to the model. Replies are JSON Strings parsed with
 * Gson, and view calls are skipped when getView() returns null.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.adapter.CertInstalledAdapter;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CertInstalledModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertInstalledView;
import com.dranemex.transaction.net.NetProgressDialog;

import java.util.Map;

public class CertInstalledPresenter extends BasePresenter<CertInstalledView> {

    private CertInstalledModel mModel;

    public CertInstalledPresenter(){

        mModel = new CertInstalledModel();
    }

    public void updataCert(Map<String, String> params, final Context context){

        mModel.updataCert(params, new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)) {
            // On error only the base handling runs; onUpdataBack is not called, so the view gets
            // no result bean for a failed update.
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);

                if (getView() != null){

                    getView().onUpdataBack(new Gson().fromJson(s, EasyResultBean.class));
                }

            }
        });

    }



    public void requestCertList(Map<String, String> params){

        mModel.requestCertList(params, new BaseSubscriber<String>() {
            // List failures are only printed; unlike updataCert, no dialog is involved.
            @Override
            public void onError(ApiException e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);

                if (getView() != null){

                    getView().onGetDateBack(new Gson().fromJson(s, InstalledCertBean.class));
                }

            }
        });

    }

    /**
     * Takes no part in the setup itself; the context, view and adapter go to the model unchanged.
     */
    public void initRecyclerView(Context context, RecyclerView recyclerView, CertInstalledAdapter adapter){

        mModel.initRecyclerView(context, recyclerView, adapter);
    }
}
