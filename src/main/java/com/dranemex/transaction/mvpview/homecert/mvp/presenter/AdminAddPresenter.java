/*
 * Adds an administrator. addAdmin passes the caller's parameter map to AdminAddModel along with a
 * ProgressSubscriber built on the NetProgressDialog for the given context. It then turns the JSON
 * reply into an EasyResultBean for the view.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.mvpview.homecert.mvp.model.AdminAddModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.AdminAddView;
import com.dranemex.transaction.net.NetProgressDialog;

import java.util.Map;

public class AdminAddPresenter extends BasePresenter<AdminAddView> {

    private AdminAddModel mModel;

    public AdminAddPresenter(){
        mModel = new AdminAddModel();
    }

    public void addAdmin(Map<String, String> params, final Context context){

        mModel.addAdmin(new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)){

            @Override
            public void onNext(String s) {
                // super.onNext runs first, so the ProgressSubscriber's own handling happens before
                // parsing. The parsed result is skipped when getView() returns null.
                super.onNext(s);

                if (getView() != null){

                    getView().onResultBean(new Gson().fromJson(s, EasyResultBean.class));
                }

            }

            // Only the base error handling runs; the view gets no callback on failure.
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
        }, params);


    }
}
