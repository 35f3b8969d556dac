/*
 * Fetches the list of certificate orders with a GET and delivers the string body to the
 * subscriber.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class CertNotInstalledModel {

    public void requestCertList(Map<String, String> param, BaseSubscriber<String> subscriber){
        EasyHttp.get("api/cert/orderList")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
