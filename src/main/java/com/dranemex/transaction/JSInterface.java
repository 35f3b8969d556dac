/*
 * Gives pages in a WebView script-callable access to login data, certificates and files, returning
 * JSON strings, with "" or a failure object meaning no result. Signing and decryption look up a
 * certificate by subject DN through CFCAUtil and pass it to the matching CFCAUtil operation.
 * Downloads go into the PDF directory only after a canonical-path check. The other methods
 * navigate by finishing mWebActivity or starting activities with mContext.
 */
package com.dranemex.transaction;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.scap.CFCACertificate;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.utils.HttpLog;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.beans.requestbeans.JsInterfaceBean;
import com.dranemex.transaction.livedatabus.LiveDataBus;
import com.dranemex.transaction.mvpview.showpdf.activity.ShowPDFActivity;
import com.dranemex.transaction.mvpview.web.WebActivity;
import com.dranemex.transaction.utils.ActivityUtil;
import com.dranemex.transaction.utils.CFCAUtil;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;

import java.io.File;
import java.io.IOException;

/**
 * 类描述：用于webView
 */

public class JSInterface {
    /**
     * The activity closed by postToNetwork, while mContext backs the progress dialog and activity
     * starts.
     */
    private WebActivity mWebActivity;
    private Context mContext;
    private String TAG = "JSInterface";


    public JSInterface(WebActivity mWebActivity, Context mContext) {
        this.mWebActivity = mWebActivity;
        this.mContext = mContext;
    }

    /**
     * 判断是否已登陆，获取用户名
     *
     * @return
     */
    @JavascriptInterface
    public String getUserId() {

        Log.e("getUserId", "getUserId: 调用");
        // The bean is serialized even when no user is stored; the page tells login state from the
        // user ID field.
        JsInterfaceBean jsInterfaceBean = new JsInterfaceBean();
        // 用户ID为空即未登录
        jsInterfaceBean.setUserId(UserUtils.getUserId());
        jsInterfaceBean.setUserName(UserUtils.getUserName());
        Gson gson = new Gson();
        return gson.toJson(jsInterfaceBean);
    }

    /**
     * 获取登陆token
     *
     * @return
     */
    @JavascriptInterface
    public String getApiToken() {
        // Both values must be present, otherwise the page gets "". The JSON is built by
        // concatenation, e.g. name u1 and data abc give {"token":"abc","userCode":"u1"}.
        if (!TextUtils.isEmpty(UserUtils.getLoginName()) && !TextUtils.isEmpty(UserUtils.getLoginData())) {
            return "{\"token\":\"" + UserUtils.getLoginData() + "\",\"userCode\":\"" + UserUtils.getLoginName() + "\"}";
        }
        return "";
    }

    /**
     * 获取证书列表
     *
     * @return
     */
    @JavascriptInterface
    public String getCertList() {
        // A stored empty array "[]" counts as no list, so null, empty and "[]" all return "".
        if (UserUtils.getCertList() != null && !TextUtils.isEmpty(UserUtils.getCertList()) && !UserUtils.getCertList().equals("[]")) {
            return UserUtils.getCertList();
        } else {
            return "";
        }
    }

    /**
     * h5端数据解密
     *
     * @param subjectDN
     * @param originalText
     * @param signText
     * @return 明文
     */
    @JavascriptInterface
    public String certDecode(String subjectDN, String originalText, String signText) {
        // Any empty input returns the same failure object as a failed decryption.
        if (TextUtils.isEmpty(subjectDN) || TextUtils.isEmpty(originalText) || TextUtils.isEmpty(signText)) {
            return "{\"message\":\"解密失败\",\"value\":\"\"}";
        }
        // Looked up with encryption key usage, unlike the signing usage in certSign.
        CFCACertificate signCert = CFCAUtil.getInstance().getCertBySubjectDn(subjectDN, CFCAPublicConstant.KEY_USAGE.USAGE_ENCRYPT);
        String decrypet = CFCAUtil.getInstance().decrypet(originalText, signText, signCert);
        if (decrypet != null&&!decrypet.equals("")) {
            // Gson quotes and escapes the plaintext, so hi"x becomes "value":"hi\"x" and the
            // object stays valid JSON.
            return "{\"message\":\"\"" + ",\"value\":" + new Gson().toJson(decrypet) + "}";
        } else {
            return "{\"message\":\"解密失败\",\"value\":\"\"}";
        }

    }

    /**
     * 进行数字签名
     *
     * @param subjectDN    签名证书subjectDN
     * @param originalText 原始的签名信息
     * @param signText     签名密码明文
     * @return 已签名的原文
     */
    @JavascriptInterface
    public String certSign(String subjectDN, String originalText, String signText) {
        if (TextUtils.isEmpty(subjectDN) || TextUtils.isEmpty(originalText) || TextUtils.isEmpty(signText)) {
            return "";
        }
        CFCACertificate signCert = CFCAUtil.getInstance().getCertBySubjectDn(subjectDN, CFCAPublicConstant.KEY_USAGE.USAGE_SIGN);
        // The original text's bytes are hashed with SM3 and signed in PKCS#7 attached format, with
        // signText passed as the certificate password.
        String signature = CFCAUtil.getInstance().signMessage(signText, originalText.getBytes(), CFCAPublicConstant.HASH_TYPE.HASH_SM3, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A, signCert);

        long date = System.currentTimeMillis();
        return "{\"signText\":\"" + signature + "\",\"date\":\"" + date + "\"}";


    }

    /**
     * 下载文件到本地
     *
     * @param url
     */
    @JavascriptInterface
    public void downloadFile(String url, String fileName) {
        // A missing URL or file name drops the call with no feedback to the page.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName))
            return;
        download(url, fileName);
    }

    /**
     * 下载文件
     *
     * @param url
     * @param fileName
     */
    private void download(String url, String fileName) {
        // The name is appended to the directory path as is, so relative segments are possible and
        // are resolved by the next check.
        File file = new File(Constant.PDF_FILE_PATH + fileName);
        if (!isInsideDir(new File(Constant.PDF_FILE_PATH), file)) {
            return;
        }
        // Removing an existing file of the same name makes the download start from an empty
        // target.
        if (file.exists()) {
            file.delete();
        }
        final ProgressDialog dialog = new ProgressDialog(mContext);//进度条对话框
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载...");
        dialog.setTitle("下载文件");
        dialog.setMax(100);
        EasyHttp.downLoad(url)
                .savePath(Constant.PDF_FILE_PATH)
                .saveName(fileName)
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onStart() {
                        dialog.show();
                        /*界面初始化*/
                    }

                    @Override
                    public void onError(ApiException e) {
                        e.printStackTrace();
                        HttpLog.e("% ");
                        /*错误回调*/
                        ToastUtils.getInstance().showToast("文件下载失败");
                        dialog.dismiss();
                    }

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // Percentage received, e.g. 512 of 2048 bytes gives 512*100/2048 = 25;
                        // multiplying before dividing keeps integer precision.
                        int progress = (int) (bytesRead * 100 / contentLength);
                        HttpLog.e(progress + "% ");
                        dialog.setProgress(progress);

                        // Done only changes the message; onComplete dismisses the dialog.
                        if (done) {
                            dialog.setMessage("下载完成");
                            ToastUtils.getInstance().showToast("下载完成");
                        }
                    }

                    @Override
                    public void onComplete(String fileName) {
                        dialog.dismiss();
                        /*完成回调*/

                    }
                });
    }

    /**
     * True only when the file's canonical path, with ".." and links resolved, lies under dir; an
     * IOException counts as outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            // The trailing separator stops a sibling such as /pdf2/a.pdf matching base /pdf;
            // fileName "../a.pdf" resolves beside the directory and is rejected.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public void postToNetwork() {
        // 回到主页的办事 tab
        LiveDataBus.get().with(Constant.TAB_POS, Integer.class).postValue(1);
        // The tab index is posted before the web page closes.
        mWebActivity.finish();
    }

    /**
     * 预览pdf文件
     *
     * @param url
     */
    @JavascriptInterface
    public void showPDF(String url) {
        // A null or empty URL only shows a toast and logs an error; no viewer is started.
        if (url == null||TextUtils.isEmpty(url)) {
            ToastUtils.getInstance().showToast("文件预览错误");
            Logger.e("文件预览错误");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            ActivityUtil.goNextActivity(mContext, ShowPDFActivity.class, bundle);
        }



    }

    @JavascriptInterface
    public void loadUrl(String url, String showTitle) {
        // Passes the page's URL and title flag unchanged to WebActivity's static loader.
        WebActivity.loadUrl(mContext, url, showTitle);
    }


}
