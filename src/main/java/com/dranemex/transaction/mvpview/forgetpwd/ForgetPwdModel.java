/*
 * Wraps the two SMS endpoints and the local input checks for the forgot-password flow. The network
 * methods send through EasyHttp and pass the raw String response to the caller's subscriber,
 * leaving parsing to it. The check methods toast the first problem found and return false, so
 * callers only act on true.
 */
package com.dranemex.transaction.mvpview.forgetpwd;

import android.text.TextUtils;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.utils.StringUtil;
import com.dranemex.transaction.utils.ToastUtils;

import java.util.Map;

/**
 * Model
 *
 */
public class ForgetPwdModel {
    //获取短信验证码接口
    public void requestCode(String phone_num, BaseSubscriber baseSubscriber){
        EasyHttp.post("api/sms").params("phone_num",phone_num)
                .execute(String.class).subscribe(baseSubscriber);
    }

    //短信验证码验证接口
    public void smsCheck(Map<String,String> mapData, BaseSubscriber baseSubscriber){
        // Unlike the code request, which posts, the check is sent as a GET with every map entry as
        // a parameter.
        EasyHttp.get("api/sms/check").params(mapData)
                .execute(String.class).subscribe(baseSubscriber);
    }

    public boolean isTestString(String phone_num){
        if (phone_num == null || "".equals(phone_num)){
            ToastUtils.getInstance().showToast("请输入手机号");
            return false;
        }
        // Emptiness is tested before format, so blank input gets the enter-number prompt rather
        // than the format error.
        if (!StringUtil.isPhone(phone_num)){
            ToastUtils.getInstance().showToast("手机号输入错误");
            return false;
        }

        return true;
    }

    public boolean isTestSmsString(String phone_num, String sms_code){
        // The number is checked first; with a bad number and a blank code, only the number's
        // message is shown.
        if (!isTestString(phone_num)){
            return false;
        }
        if (TextUtils.isEmpty(sms_code)){
            ToastUtils.getInstance().showToast("请输入短信验证码");
            return false;
        }
        return true;
    }
}
