/*
 * Supports the installed-certificate list screen. It fetches the certificate list with a GET,
 * wires a RecyclerView to a vertical linear layout with the given adapter, and requests a
 * certificate update.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.adapter.CertInstalledAdapter;

import java.util.Map;

public class CertInstalledModel {

    public void requestCertList(Map<String, String> param, BaseSubscriber<String> subscriber){
        EasyHttp.get("api/cert/certList")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }


    /**
     * Sets the layout manager before attaching the adapter, so the list lays out top to bottom
     * once data arrives.
     */
    public void initRecyclerView(Context activity, RecyclerView recyclerView, CertInstalledAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Calls update-certs, which is a different endpoint from the update-certs-order one used in
     * CertInfoModel.
     */
    public void updataCert(Map<String, String> param, BaseSubscriber<String> subscriber) {
        EasyHttp.get("api/updateCerts")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }

}
