/*
 * Requests the user's company list by POST, but only when the device reports a network connection.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.application.MyApplication;
import com.dranemex.transaction.utils.AppNetworkMgr;

import java.util.Map;

public class SwitchCompanyModel {
    public void requestComList(Map<String, String> params, BaseSubscriber subscriber) {
        // With no connection nothing is sent and the subscriber never receives a callback, so the
        // caller has to handle the offline case itself.
        if (AppNetworkMgr.isNetworkConnected(MyApplication.getAppContext())) {
            EasyHttp.post("api/user/get/adminOrComList")
                    .params(params)
                    .execute(String.class)
                    .subscribe(subscriber);
        }
    }
}
