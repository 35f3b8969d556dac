/*
 * Sends the two requests of the center login. login posts the user id and password as a JSON body,
 * and getPermission posts a fixed action with a token in a Bearer header. Both go to one endpoint,
 * and the caller's callback gets the raw reply text.
 */
package com.dranemex.transaction.mvpview.login.mvp;

import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.PostRequest;
import com.dranemex.transaction.beans.requestbeans.LoginBean;

public class LoginCenterModel {
    //登录

    public void login(String userId, String pwd, ProgressDialogCallBack<String> callBack) {
        LoginBean bean = new LoginBean("login", userId, pwd);

        String json = new Gson().toJson(bean);
        EasyHttp.post("https://ggzy.yibin.gov.cn/ggfwptwebapi/Token/service").upJson(json).execute(callBack);
    }
    //获取权限

    public void getPermission(String token, ProgressDialogCallBack<String> callBack) {
        HttpHeaders headers = new HttpHeaders();
        // The token is joined to the Bearer prefix as is, so a null token is sent as the text
        // Bearer null.
        headers.put("Authorization", "Bearer " + token);
        EasyHttp.post("https://ggzy.yibin.gov.cn/ggfwptwebapi/Token/service").headers(headers)
                .upJson("{\"action\":\"getZFCGModule\"}").execute(callBack);
    }
}
