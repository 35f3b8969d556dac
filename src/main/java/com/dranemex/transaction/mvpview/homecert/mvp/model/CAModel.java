/*
 * Backs the certificate install flow. It offers GET calls for certificate details, download,
 * download callback and re-download, each returning the body as a String to the subscriber. It
 * also validates two PIN fields and imports a downloaded certificate pair into the local store
 * through CFCAUtil.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.EditText;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.beans.responsebeans.DownLoadBeans;
import com.dranemex.transaction.utils.CFCAUtil;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UtilEdt;

import java.util.Map;

public class CAModel {


    /**
     * The subscriber is raw-typed here, but the response is still parsed as a String.
     */
    public void certDetails(Map<String, String> param, BaseSubscriber subscriber){
        EasyHttp.get("api/cert")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }


    public void downloadCert(Map<String, String> param, BaseSubscriber subscriber){
        EasyHttp.get("api/cert/download")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }


    /**
     * Passes the signing certificate, encryption certificate and encryption key from
     * bean.getData() to CFCAUtil, and returns its success flag. bean and its data must be
     * non-null. The method needs API 23 or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean installCert(DownLoadBeans bean, String pin, String containerId){
        return CFCAUtil.getInstance().importDoubleCertificate(bean.getData().getCert_sign(), bean.getData().getCert_enc(), bean.getData().getCert_enc_key());
    }

    /**
     * Checks the PIN, then the confirmation, then whether they match, and shows a toast only for
     * the first failure. Both empty cases use the same PIN prompt. Example: "123456" against
     * "123465" passes the two empty checks, fails on equals, shows the mismatch toast and returns
     * false.
     */
    public boolean isTest(EditText password, EditText confirmPassword){
        if (UtilEdt.getEdtTextNotNull(password).length()==0){
            ToastUtils.getInstance().showToast("请输入PIN码！");
            return false;
        }else if (UtilEdt.getEdtTextNotNull(confirmPassword).length()==0){
            ToastUtils.getInstance().showToast("请输入PIN码！");
            return false;
        }else if (!UtilEdt.getEdtTextNotNull(password).equals(UtilEdt.getEdtTextNotNull(confirmPassword))){
            ToastUtils.getInstance().showToast("两次密码输入不一致");
            return false;
        }
        return true;
    }

    /**
     * Reports a finished download back to the server with a GET.
     */
    public void downloadCertCallback(Map<String, String> param, BaseSubscriber subscriber){
        EasyHttp.get("api/cert/download/callback")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }


    /**
     * Asks the server to issue the certificate download again.
     */
    public void redownLoad(Map<String, String> param, BaseSubscriber subscriber){
        EasyHttp.get("api/cert/reDownload")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }

}
