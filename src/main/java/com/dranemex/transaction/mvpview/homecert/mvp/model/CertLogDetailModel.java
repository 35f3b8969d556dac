/*
 * Fetches one certificate log entry with a GET and passes the string body to the subscriber.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class CertLogDetailModel {


    public void certLogDetails(Map<String, String> param, BaseSubscriber<String> subscriber) {
        EasyHttp.get("api/log")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
