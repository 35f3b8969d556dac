/*
 * Handles one message: it POSTs a handling action for it, or GETs its details. Both hand the
 * string body to the subscriber.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class MessageDetailsModel {

    /**
     * This is a POST, unlike the detail lookup, and the action is chosen entirely by the caller's
     * parameters.
     */
    public void dealMessage(Map<String, String> param, BaseSubscriber<String> subscriber) {
        EasyHttp.post("api/message/deal")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }


    public void getMessageDetails(Map<String, String> param, BaseSubscriber<String> subscriber){
        EasyHttp.get("api/message")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
