/*
 * Sends the logout request as a POST with a callback, and checks for an update with a GET whose
 * raw string response goes to the subscriber. Both send the caller's map unchanged.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class SettingsModel {

    /**
     * 退出登录
     */
    public void logOut(Map<String, String> params, SimpleCallBack simpleCallBack) {
        EasyHttp.post("api/user/logout")
                .params(params)
                .execute(simpleCallBack);
    }

    /**
     * 检查更新
     */
    public void updateApp(Map<String, String> params, BaseSubscriber baseSubscriber) {
        // Because this is a GET, the parameters travel in the query string.
        EasyHttp.get("common/edition/latest")
                .params(params)
                .execute(String.class)
                .subscribe(baseSubscriber);
    }
}
