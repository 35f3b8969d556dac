/*
 * Sends a GET to the update-certs-order endpoint and passes the string response to the subscriber.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class CertInfoModel {


    public void updateCert(Map<String, String> param, BaseSubscriber<String> subscriber){
        EasyHttp.get("api/updateCertsOrder")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
