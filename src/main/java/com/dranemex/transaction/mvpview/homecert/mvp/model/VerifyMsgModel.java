/*
 * Sends the two SMS verification requests through EasyHttp. requestCode posts a phone number to
 * ask for a code, and smsCheck sends caller-built query parameters to check one. Both ask for the
 * raw reply as a String and hand it to the caller's subscriber unparsed.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.BaseSubscriber;

import java.util.Map;

/**
 * 验证信息
 */
public class VerifyMsgModel {

    /**
     * 请求验证码
     * @param phone 手机号
     * @param easyHttpSubscriber
     */
    public void requestCode(String phone, BaseSubscriber easyHttpSubscriber) {
        PostRequest request = EasyHttp.post("api/sms");
        request.params("phone_num", phone);
        request.execute(String.class).subscribe(easyHttpSubscriber);
    }

    /**
     * 验证验证码
     * @param map
     * @param easyHttpSubscriber
     */
    public void smsCheck(Map<String, String> map, BaseSubscriber easyHttpSubscriber) {
        GetRequest request = EasyHttp.get("api/sms/check");
        request.params(map);
        request.execute(String.class).subscribe(easyHttpSubscriber);
    }
}
