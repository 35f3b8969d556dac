/*
 * Issues the network calls for certificate login and filters the certificate list. getSmsCode,
 * login and getPermission each post a JSON body naming an action to the same service endpoint, and
 * each passes the raw reply to a progress-dialog callback. certList fetches the list with GET
 * query parameters into a subscriber. refreshCertList keeps only the entries whose certificate is
 * installed on the device.
 */
package com.dranemex.transaction.mvpview.certlogin.mvp;

import android.content.Context;

import cfca.mobile.scap.CFCACertificate;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.adapter.CertRvAdapter;
import com.dranemex.transaction.beans.requestbeans.CALoginBean;
import com.dranemex.transaction.beans.requestbeans.GetSmsBean;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.utils.CFCAUtil;
import com.dranemex.transaction.view.alertview.AlertView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CertLoginModel {
    private AlertView alertView;
    public void getSmsCode(ProgressDialogCallBack callBack) {
        // The action name alone selects the service operation; the reply carries the challenge
        // that is signed later.
        GetSmsBean getSmsBean = new GetSmsBean("getYanZhengMa");
        String jsonObject = new Gson().toJson(getSmsBean);

        EasyHttp.post("https://portal.example/ggfwptwebapi/Token/service")
                .upJson(jsonObject)
                .execute(callBack);
    }

    public void certList(Map<String, String> map, BaseSubscriber<String> callBack) {
        // A relative path, so it is resolved against the base URL configured in EasyHttp.
        EasyHttp.get("api/certs")
                .params(map)
                .execute(String.class)
                .subscribe(callBack);
    }


    public void login(String requestID, String signData, ProgressDialogCallBack callBack) {
        CALoginBean loginBean = new CALoginBean("login_MobileCA_ZhuTi", requestID, "CFCA", signData);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonObject = gson.toJson(loginBean);
        EasyHttp.post("https://portal.example/ggfwptwebapi/Token/service")
                .upJson(jsonObject)
                .execute(callBack);
    }

    public void getPermission(String token, ProgressDialogCallBack callBack) {
        HttpHeaders headers = new HttpHeaders();
        // The login token travels as a bearer token; the body only names the module action.
        headers.put("Authorization", "Bearer " + token);
        EasyHttp.post("https://portal.example/ggfwptwebapi/Token/service")
                .headers(headers)
                .upJson("{\"action\":\"getZFCGModule\"}")
                .execute(callBack);
    }

    public void refreshCertList(CertRvAdapter adapter, Context context, InstalledCertBean bean) {
        List<InstalledCertBean.DataBean> dataBeans = new ArrayList<>();
        List<InstalledCertBean.DataBean> data = bean.getData();
        // Each entry is matched to a local certificate by using its title as the subject DN.
        for (InstalledCertBean.DataBean dataBean : data) {
            CFCACertificate certificate = CFCAUtil.getInstance().getCertBySubjectDn(dataBean.getTitle());
            if (certificate == null) {
                continue;
            }
            dataBeans.add(dataBean);
        }
        // If none of the listed certificates is installed, an alert is shown and the adapter keeps
        // its previous data.
        if (dataBeans.size() == 0) {
            alertView = new AlertView(null, "本地未找到证书", "确定", null, null, context, AlertView.Style.Alert, null);
            alertView.show();
        } else {
            adapter.setData(dataBeans);
            adapter.notifyDataSetChanged();
        }
    }

}
