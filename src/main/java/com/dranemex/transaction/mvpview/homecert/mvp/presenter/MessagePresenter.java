/*
 * Loads the paged message list with pull-to-refresh and load-more. backRefresh stores the
 * SmartRefreshLayout and backLoadmore reuses it, so a refresh has to run before the first
 * load-more. Both call MessageModel.messages and pass the parsed MessagesBeans to the view.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.MessagesBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.model.MessageModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.MessageView;

import java.util.Map;

public class MessagePresenter extends BasePresenter<MessageView> {
    private MessageModel messageModel;
    /**
     * Set only in backRefresh; backLoadmore depends on it.
     */
    private SmartRefreshLayout mRefreshLayout;
    public MessagePresenter(){
        messageModel = new MessageModel();
    }

    public void backRefresh(Map<String, String> map,final SmartRefreshLayout refreshLayout){
        mRefreshLayout = refreshLayout;
        messageModel.messages(map,new BaseSubscriber<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                if (getView() != null)
                    getView().onRefreshData(new Gson().fromJson(response, MessagesBeans.class));
                // Here the spinner ends after the data is handed to the view, and also when no
                // view is attached.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(ApiException e) {
                // On failure the spinner ends only while a view is attached.
                if (getView() != null)
                    refreshLayout.finishRefresh();
            }
        });
    }

    public void backLoadmore(Map<String, String> map){
        messageModel.messages(map,new BaseSubscriber<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                if (getView() != null)
                    getView().onLoadmoreData(new Gson().fromJson(response, MessagesBeans.class));
                // Ends the load-more state on the layout saved by the last refresh.
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(ApiException e) {
                if (getView() != null)
                    mRefreshLayout.finishLoadMore();
            }
        });
    }

}
