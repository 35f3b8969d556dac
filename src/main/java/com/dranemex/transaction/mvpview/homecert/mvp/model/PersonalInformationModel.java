/*
 * Uploads an avatar file, posts profile changes and checks name and ID number before they are
 * submitted. upload sends the parameter map plus the file as a part named "file" and delivers the
 * raw string to a subscriber. changeInfo delivers its result through a SimpleCallBack instead.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.utils.StringUtil;
import com.dranemex.transaction.utils.ToastUtils;

import java.io.File;
import java.util.Map;

public class PersonalInformationModel {

    public void upload(Map<String, String> params, File file, BaseSubscriber baseSubscriber) {
        EasyHttp.post("api/user/avatar/chg")
                .params(params)
                .params("file", file, (bytesWritten, contentLength, done) -> {
                })
                .execute(String.class)
                .subscribe(baseSubscriber);
    }

    public void changeInfo(Map<String, String> params, SimpleCallBack simpleCallBack) {
        EasyHttp.post("api/user/info/chg")
                .params(params)
                .execute(simpleCallBack);
    }

    public boolean isTest(String idCard, String userName) {
        // userName must not be null, because only its length is tested.
        if (userName.length() == 0) {
            ToastUtils.getInstance().showToast("请填写用户姓名");
            return false;
        }
        // The ID check is left to StringUtil.isIDCard. The name is tested first, so an empty name
        // is reported even when the ID is also invalid.
        if (!StringUtil.isIDCard(idCard)) {
            ToastUtils.getInstance().showToast("请填写正确的身份证号");
            return false;
        }
        return true;
    }
}
