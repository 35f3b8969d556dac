/*
 * Posts the caller's parameters to the admin-or-company list endpoint, with a raw-typed subscriber
 * receiving the string body.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class CertHomeModel {

    public void requestComList(Map<String, String>param, BaseSubscriber subscriber){
        EasyHttp.post("api/user/get/adminOrComList")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
