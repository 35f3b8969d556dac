/*
 * Loads and acts on a single message through MessageDetailsModel: backData calls dealMessage and
 * hands a DealMessageBeans to onData, while backMessageData fetches the details and hands a
 * MessageDetailsBeans to onMessageData. Each parses the JSON with Gson only while a view is
 * attached.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.DealMessageBeans;
import com.dranemex.transaction.beans.responsebeans.MessageDetailsBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.model.MessageDetailsModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.MessageDetailsView;

import java.util.Map;

public class MessageDetailsPresenter extends BasePresenter<MessageDetailsView> {
    private MessageDetailsModel messageDetailsModel;

    public MessageDetailsPresenter() {
        messageDetailsModel = new MessageDetailsModel();
    }

    public void backData(Map<String, String> map) {
        messageDetailsModel.dealMessage(map,new BaseSubscriber<String>() {
            @Override
            public void onNext(String response) {
                // The base subscriber's onNext runs first; the response is then parsed only if a
                // view is attached, so a detached view discards the reply.
                super.onNext(response);
                if (getView() != null)
                    getView().onData(new Gson().fromJson(response, DealMessageBeans.class));
            }
            @Override
            public void onError(ApiException e) {
                // Errors are only printed, so the view gets no callback for a failed request.
                e.printStackTrace();
            }
        });
    }

    public void backMessageData(Map<String, String> map){
        messageDetailsModel.getMessageDetails(map, new BaseSubscriber<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                if (getView() != null)
                    getView().onMessageData(new Gson().fromJson(response, MessageDetailsBeans.class));
             }
            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }



}
