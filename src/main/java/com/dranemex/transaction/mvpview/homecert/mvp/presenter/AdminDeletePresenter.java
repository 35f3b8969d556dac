/*
 * Backs an admin-removal screen with two calls into AdminDeleteModel. requestAdminList loads the
 * list with a plain BaseSubscriber and stops the SmartRefreshLayout's refresh and load-more states
 * on reply or error. deleteAdmin runs behind a NetProgressDialog and reports an EasyResultBean.
 * Both parse the JSON String reply with Gson and call the view only while getView() is non-null.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.beans.responsebeans.GetAdminListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.model.AdminDeleteModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.AdminDeleteView;
import com.dranemex.transaction.net.NetProgressDialog;

import java.util.Map;

public class AdminDeletePresenter extends BasePresenter<AdminDeleteView> {

    private AdminDeleteModel mModel;

    public AdminDeletePresenter(){
        mModel = new AdminDeleteModel();
    }

    public void requestAdminList(Map<String, String> params, final SmartRefreshLayout refreshLayout){

        mModel.requestAdminList(params, new BaseSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // Both states are finished whatever started the request, so one callback serves
                // pull-to-refresh and load-more alike. This runs before the view check, so the
                // layout stops even when the view is gone.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                if (getView() != null){

                    getView().onGetDateBack(new Gson().fromJson(s, GetAdminListBean.class));
                }

            }

            // On failure the view is not told; only the refresh layout is released so it does not
            // keep spinning.
            @Override
            public void onError(ApiException e) {

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }
        });

    }

    public void deleteAdmin(Map<String, String> params, final Context context){

        mModel.deleteAdmin(new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)){

            @Override
            public void onNext(String s) {
                super.onNext(s);

                if (getView() != null){

                    getView().onResultBean(new Gson().fromJson(s, EasyResultBean.class));
                }

            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
        }, params);

    }
}
