/*
 * Offers two GET calls, one for the certificate list and one for the log list, both delivering
 * string bodies to the subscriber.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class CertLogsModel {


    public void certList(Map<String, String> param, BaseSubscriber<String> subscriber){
        EasyHttp.get("api/certs")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }

    /**
     * Uses the same logs endpoint as CertLogDetailListModel.certLogs.
     */
    public void certLogs(Map<String, String> param, BaseSubscriber<String> subscriber) {
        EasyHttp.get("api/logs")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
