/*
 * Issues two GET requests for the certificate home fragment: the message list and a certificate
 * log count. Both deliver the raw string body to the subscriber.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

public class CertFragmentModel {

    public void requestMessage(Map<String, String> param, BaseSubscriber<String> subscriber){
        EasyHttp.get("api/messages")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }

    /**
     * Fetches the certificate log count with the caller's query parameters.
     */
    public void requestCertLogNum(Map<String, String> param, BaseSubscriber<String> subscriber){
        EasyHttp.get("api/cert/log/num")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
