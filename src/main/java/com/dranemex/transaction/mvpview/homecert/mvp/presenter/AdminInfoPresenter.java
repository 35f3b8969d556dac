/*
 * Loads the admin list for an info screen. requestAdminList forwards the parameter map to
 * AdminInfoModel, parses the String reply into GetAdminListBean with Gson and passes it to
 * onGetDateBack. The SmartRefreshLayout passed in has both its refresh and load-more states
 * finished on every reply or error.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.GetAdminListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.model.AdminInfoModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.AdminInfoView;

import java.util.Map;

public class AdminInfoPresenter extends BasePresenter<AdminInfoView> {

    private AdminInfoModel mModel;

    public AdminInfoPresenter(){
        mModel = new AdminInfoModel();
    }

    public void requestAdminList(Map<String, String> params, final SmartRefreshLayout refreshLayout){

        mModel.requestAdminList(params, new BaseSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                if (getView() != null){

                    getView().onGetDateBack(new Gson().fromJson(s, GetAdminListBean.class));
                }

            }

            // Errors skip the view entirely. Stopping both animations here leaves the layout ready
            // for another pull or load-more.
            @Override
            public void onError(ApiException e) {

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }
        });

    }
}
