/*
 * Fetches the company list for the switch-company screen through SwitchCompanyModel. It stops the
 * caller's SmartRefreshLayout refresh and load-more indicators once the request ends, whether it
 * succeeded or failed. On success the parsed GetComListBean goes to the view through
 * onGetDateBack.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.GetComListBean;
import com.dranemex.transaction.mvpview.homecert.mvp.model.SwitchCompanyModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.SwitchCompanyView;
import com.dranemex.transaction.utils.ToastUtils;

import java.util.Map;

public class SwitchCompanyPresenter extends BasePresenter<SwitchCompanyView> {

    private SwitchCompanyModel mModel = new SwitchCompanyModel();

    public void requestComList(Map<String, String> map, SmartRefreshLayout refreshLayout) {
        // Errors are printed and shown as a toast, and the view gets no callback.
        mModel.requestComList(map, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                ToastUtils.getInstance().showToast(e.getMessage());
                // Both indicators are stopped whichever gesture started the request, since the
                // presenter does not record which one did.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(String response) {
                super.onNext(response);
                // The indicators are stopped before parsing, so they end even if the view callback
                // follows.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The response is parsed as GetComListBean and passed to onGetDateBack.
                getView().onGetDateBack(new Gson().fromJson(response, GetComListBean.class));
            }
        });
    }

}
