/*
 * Sends a grant-admin request as an EasyHttp POST with the caller's parameters, and delivers the
 * raw string response to the given subscriber.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class AdminAddModel {


    public void addAdmin(BaseSubscriber<String> subscriber, Map<String,String> param){
        EasyHttp.post("api/user/grantAdmin")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
