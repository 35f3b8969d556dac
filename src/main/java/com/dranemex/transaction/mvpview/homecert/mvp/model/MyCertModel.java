/*
 * Prepares a vertical list for certificate entries and issues two GET requests, one for purchased
 * certificates and one for certificates still pending purchase. Both send the caller's map as
 * query parameters and pass the unparsed response string to the subscriber, so parsing and filling
 * the adapter happen in the caller.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class MyCertModel {

    /**
     * The layout manager is attached before the adapter, so items can be laid out as soon as the
     * adapter has data.
     */
    public void initRecyclerView(Context context, RecyclerView revCertList, BaseQuickAdapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        revCertList.setLayoutManager(linearLayoutManager);
        revCertList.setAdapter(adapter);
    }

    //已购签章列表
    public void requestInstalledCert(Map<String, String> params, BaseSubscriber<String> subscriber) {
        EasyHttp.get("api/certs")
                .params(params)
                .execute(String.class)
                .subscribe(subscriber);
    }

    //待购签章列表
    public void requestUninstallCert(Map<String, String> params, BaseSubscriber<String> subscriber) {
        EasyHttp.get("api/cert/getOrderList")
                .params(params)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
