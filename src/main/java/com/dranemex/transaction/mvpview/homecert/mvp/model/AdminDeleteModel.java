/*
 * Wraps two EasyHttp POST calls: one to the grant-admin endpoint, and one that lists admins or
 * companies.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class AdminDeleteModel {


    /**
     * Uses the same endpoint as AdminAddModel.addAdmin, so any difference between the two calls
     * lies only in the supplied parameters.
     */
    public void deleteAdmin(BaseSubscriber<String> subscriber, Map<String,String> param){
        EasyHttp.post("api/user/grantAdmin")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }

    /**
     * The parameter order here is map first, then subscriber, the reverse of deleteAdmin.
     */
    public void requestAdminList(Map<String, String> map, BaseSubscriber<String> subscriber) {
        EasyHttp.post("api/user/get/adminOrComList")
                .params(map)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
