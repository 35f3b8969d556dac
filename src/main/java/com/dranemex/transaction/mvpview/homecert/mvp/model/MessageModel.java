/*
 * Fetches the message list with a GET, using the same endpoint as
 * CertFragmentModel.requestMessage.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class MessageModel {


    public void messages(Map<String, String> param, BaseSubscriber<String> subscriber) {
        EasyHttp.get("api/messages")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
