/*
 * Posts the caller's parameters to the admin-or-company list endpoint and hands the raw string
 * response to the subscriber.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class AdminInfoModel {

    public void requestAdminList(Map<String, String> param, BaseSubscriber<String> subscriber){
        EasyHttp.post("api/user/get/adminOrComList")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
