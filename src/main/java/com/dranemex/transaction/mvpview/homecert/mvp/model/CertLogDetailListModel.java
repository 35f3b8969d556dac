/*
 * Fetches a page of certificate logs with a GET and returns the string body to the subscriber.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class CertLogDetailListModel {

    public void certLogs(Map<String, String> param, BaseSubscriber<String> subscriber) {
        EasyHttp.get("api/logs")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
