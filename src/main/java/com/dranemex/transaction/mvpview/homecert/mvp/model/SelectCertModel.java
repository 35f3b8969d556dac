/*
 * Runs the certificate operation a scanned code asks for and reports the outcome. scanResultHandle
 * first requires a chosen certificate and an entered password. It then looks up the certificate by
 * subject DN with a signing or encryption key usage, chosen by type, and signs (types 1, 4, 5),
 * encrypts (2) or decrypts (3) through CFCAUtil. The outcome goes to submitNet, which URL-encodes
 * the fields and passes a parameter map to the presenter. handleCertFunction and showAlert then
 * show a message; confirming it posts MessageEvent(4) and finishes the activity. The fields
 * result, alertView and encNum are shared across these calls on one instance.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.scap.CFCACertificate;

import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.beans.responsebeans.SelectCertFunctionBeans;
import com.dranemex.transaction.eventbus.MessageEvent;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.SelectCertPresenter;
import com.dranemex.transaction.utils.AlertViewUtil;
import com.dranemex.transaction.utils.CFCAUtil;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.UserUtils;
import com.dranemex.transaction.view.alertview.AlertView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectCertModel {
    private static final String TAG = "SelectCertModel";

    /**
     * Output of the last certificate operation. Each scanResultHandle call that reaches an
     * operation overwrites it.
     */
    private java.lang.String result = "";
    /**
     * The most recently shown alert, kept so dismissDialog can close it on a back press.
     */
    private AlertView alertView;
    /**
     * Failure counter shared by all operation types on this instance. Once it reaches 3, a failed
     * attempt submits an empty value instead of showing another alert.
     */
    private int encNum = 0;//失败的次数
    /**
     * Status sent with every submission. No code in this class changes it from "2".
     */
    private String status = "2";

    /**
     * 显示弹窗
     */
    public void showFailedCause(String failedCause, Context context) {
        // This alert is a local variable, not the field, so dismissDialog cannot close it.
        // Dismissing it casts context to Activity and finishes it, so context must be an Activity.
        AlertView alertView = new AlertView(null, failedCause, "确定", null, null
                , context, AlertView.Style.Alert, null);
        alertView.setOnDismissListener(object -> {
            ((Activity) context).finish();
        });
        alertView.show();
    }

    /**
     * 校验扫描结果是否成功
     */
    public void CertFunction(Map<String, String> params, BaseSubscriber<String> baseSubscriber) {
        // Posts the assembled map and passes the raw response string to the subscriber.
        EasyHttp.post("api/user/scan/response")
                .params(params)
                .execute(String.class)
                .subscribe(baseSubscriber);
    }

    /**
     * 扫码后对返回结果处理
     */
    public void scanResultHandle(TextView title, TextView tvPassword, String type, String encMsg,
                                 String serialNum, String url, String guid, String certTitle,
                                 SelectCertPresenter selectCertPresenter, Context context,
                                 String subjectDn) {
        CFCACertificate cert = null;
        // A title still reading "选择证书" ("select certificate") means no certificate has been
        // chosen. This check and the password check below both return with an alert and run no
        // operation.
        if ("选择证书".equals(title.getText())) {
            alertView = new AlertView(null, "请选择证书", "确定", null, null
                    , context, AlertView.Style.Alert, null);
            alertView.show();
            return;
        } else {
            if (TextUtils.isEmpty(tvPassword.getText().toString())) {
                alertView = new AlertView(null, "请输入证书密码", "确定", null, null
                        , context, AlertView.Style.Alert, null);
                alertView.show();
                return;
            }
        }

        //通过subjectDn获取证书
        if ("1".equals(type) || "4".equals(type) || "5".equals(type)) {
            //签名
            cert = CFCAUtil.getInstance().getCertBySubjectDn(subjectDn
                    , CFCAPublicConstant.KEY_USAGE.USAGE_SIGN);
        } else if ("2".equals(type) || "3".equals(type)) {
            //加密解密
            cert = CFCAUtil.getInstance().getCertBySubjectDn(subjectDn
                    , CFCAPublicConstant.KEY_USAGE.USAGE_ENCRYPT);
        }

        String certInfo = CFCAUtil.getInstance().getCertJson(cert, type);
        // An empty certificate JSON stops here with a toast, before any crypto operation or
        // submission.
        if (TextUtils.isEmpty(certInfo)) {
            ToastUtils.getInstance().showToast("格式化数据错误");
            return;
        }

        String api_token = UserUtils.getApiToken();
        String user_id = UserUtils.getUserId();
        // Every type branch follows one pattern. Run the operation; on failure count it and either
        // submit an empty value once the count reaches 3 or show a failure alert; on success
        // submit the output.
        if ("1".equals(type)) {
            //证书签名:encMsg:签名的明文
            result = CFCAUtil.getInstance().signMessage(tvPassword.getText().toString(), encMsg.getBytes(),
                    CFCAPublicConstant.HASH_TYPE.HASH_SM3, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A, cert);
            // Signing treats a null or empty output as failure. The encrypt and decrypt branches
            // below treat only null as failure.
            boolean isSuccess = !TextUtils.isEmpty(result);
            if (!isSuccess) {
                encNum++;
                // Example: the first two failed signatures each show "签名失败" ("signing failed").
                // The third submits an empty value, which showAlert later reports as a failure.
                if (encNum >= 3) {
                    submitNet(status, url, guid, "", certInfo, user_id, serialNum, api_token
                            , certTitle, type, selectCertPresenter, context);
                    return;
                }

                if (!isSuccess) {
                    alertView = new AlertView(null, "签名失败", "确定", null, null
                            , context, AlertView.Style.Alert, null);
                    alertView.show();
                }

            } else {
                submitNet(status, url, guid, result, certInfo, user_id, serialNum, api_token
                        , certTitle, type, selectCertPresenter, context);
            }
        } else if ("2".equals(type)) {
            //加密
            result = CFCAUtil.getInstance().encrypt(encMsg.getBytes(), cert, CFCAPublicConstant.SYMMETRIC_ALGORITHM.ALG_SM4);
            boolean isSuccess = result != null;
            if (!isSuccess) {
                encNum++;
                if (encNum >= 3) {
                    submitNet(status, url, guid, "", certInfo, user_id, serialNum, api_token
                            , certTitle, type, selectCertPresenter, context);
                    return;
                }

                if (!isSuccess) {
                    alertView = new AlertView(null, "加密失败", "确定", null, null
                            , context, AlertView.Style.Alert, null);
                    alertView.show();
                }
            } else {
                submitNet(status, url, guid, result, certInfo, user_id, serialNum, api_token
                        , certTitle, type, selectCertPresenter, context);
            }
        } else if ("3".equals(type)) {
            //解密
            result = CFCAUtil.getInstance().decrypet(tvPassword.getText().toString(), encMsg, cert);
            boolean isSuccess = (result != null);
            if (!isSuccess) {
                encNum++;
                if (encNum >= 3) {
                    submitNet(status, url, guid, "", certInfo, user_id, serialNum, api_token
                            , certTitle, type, selectCertPresenter, context);
                    return;
                }

                if (!isSuccess) {
                    alertView = new AlertView(null, "解密失败", "确定", null, null
                            , context, AlertView.Style.Alert, null);
                    alertView.show();
                }
            } else {
                submitNet(status, url, guid, result, certInfo, user_id, serialNum, api_token
                        , certTitle, type, selectCertPresenter, context);
            }
        } else if ("4".equals(type)) {
            //登录
            result = CFCAUtil.getInstance().signMessage(tvPassword.getText().toString(), encMsg.getBytes(),
                    CFCAPublicConstant.HASH_TYPE.HASH_SM3, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A, cert);
            boolean isSuccess = !TextUtils.isEmpty(result);
            if (!isSuccess) {
                encNum++;
                if (encNum >= 3) {
                    submitNet(status, url, guid, "", certInfo, user_id, serialNum, api_token
                            , certTitle, type, selectCertPresenter, context);
                    return;
                }

                if (!isSuccess) {
                    alertView = new AlertView(null, "登录失败", "确定", null, null
                            , context, AlertView.Style.Alert, null);
                    alertView.show();
                }
            } else {
                submitNet(status, url, guid, result, certInfo, user_id, serialNum, api_token
                        , certTitle, type, selectCertPresenter, context);
            }
        } else if ("5".equals(type)) {
            //撤销签章
            result = CFCAUtil.getInstance().signMessage(tvPassword.getText().toString(), encMsg.getBytes(),
                    CFCAPublicConstant.HASH_TYPE.HASH_SM3, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A, cert);
            boolean isSuccess = !TextUtils.isEmpty(result);
            if (!isSuccess) {
                encNum++;
                if (encNum >= 3) {
                    submitNet(status, url, guid, "", certInfo, user_id, serialNum, api_token
                            , certTitle, type, selectCertPresenter, context);
                    return;
                }

                if (!isSuccess) {
                    alertView = new AlertView(null, "撤销失败", "确定", null, null
                            , context, AlertView.Style.Alert, null);
                    alertView.show();
                }
            } else {
                // On a successful revocation the literal "0" is submitted in place of the
                // signature. The signature stays only in the result field.
                submitNet(status, url, guid, "0", certInfo, user_id, serialNum, api_token
                        , certTitle, type, selectCertPresenter, context);
            }
        }

    }

    /**
     * 调接口
     */
    private void submitNet(String status, String url, String guid, String value, String certInfo
            , String user_id, String serialNum, String api_token, String title, String type
            , SelectCertPresenter selectCertPresenter, Context context) {
        // certInfo must be non-null. "E=" is rewritten to "emailAddress=" and every "UID" to
        // "ext", e.g. "CN=a,E=b" → "CN=a,emailAddress=b".
        String s = certInfo.replace("E=", "emailAddress=").replace
                ("UID", "ext");
        try {
            // If encoding throws partway, the fields after that point are sent unencoded.
            s = URLEncoder.encode(s, "UTF-8");//把s进行编码
            value = URLEncoder.encode(value, "UTF-8");//把新值进行编码
            title = URLEncoder.encode(title, "UTF-8");//把标题进行编码
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("提交编码错误");
        }

        Map<String, String> params = new HashMap<>();
        params.put("url", url);//需要返回的url
        params.put("guid", guid);//随机标识
        params.put("value", value);//返回值
        params.put("status", status);
        params.put("extMessage", s);//证书信息
        params.put("user_id", user_id);//ID
        params.put("serial_num", serialNum);//序列号
        params.put("api_token", api_token);//token
        params.put("title", title);//参与项目名
        params.put("type", type);//签章类型
        // Tells the server that the values were URL-encoded on the device.
        params.put("isEncode", "1");//1:android与ios进行了url编码

        // The encoded value is passed on, so showAlert later receives it. Encoding keeps "" empty,
        // so the empty-means-failure test still holds.
        selectCertPresenter.backCertFunctionData(params, status, type, value, context);
    }

    /**
     * The response object is not read; the message depends only on type and result.
     */
    public void handleCertFunction(BaseActivity activity, SelectCertFunctionBeans response,
                                   String status, String type, String result) {
        showAlert(activity, status, type, result);
    }

    /**
     * 显示提示弹窗
     */
    public void showAlert(BaseActivity activity, String status, String type, String result) {
        // A type outside 1–5 leaves msg empty, and the alert appears with no text.
        String msg = "";
        if (type.equals("1")) {
            // result must be non-null. "" marks the empty value submitted after three failed
            // attempts and reads as failure; any other value reads as success.
            if (result.equals("")) {
                msg = "签名失败";
            } else {
                if (!TextUtils.isEmpty(result)) {
                    msg = "签名成功";
                }
            }
        } else if (type.equals("2")) {
            if (result.equals("")) {
                msg = "加密失败";
            } else {
                if (!TextUtils.isEmpty(result)) {
                    msg = "加密成功";
                }
            }
        } else if (type.equals("3")) {
            if (result.equals("")) {
                msg = "解密失败";
            } else {
                if (!TextUtils.isEmpty(result)) {
                    msg = "解密成功";
                }
            }
        } else if (type.equals("4")) {
            if (result.equals("")) {
                msg = "登录失败";
            } else {
                if (!TextUtils.isEmpty(result)) {
                    msg = "登录成功";
                }
            }
        } else if (type.equals("5")) {
            if (result.equals("")) {
                msg = "撤销签章失败";
            } else {
                if (!TextUtils.isEmpty(result)) {
                    msg = "撤销签章成功";
                }
            }
        }
        // Confirming posts MessageEvent(4) on the default EventBus before finishing, so
        // subscribers are told as the activity closes.
        alertView = AlertViewUtil.getAlertView(activity, msg, null, new String[]{"确定"}, false, (o, position) -> {
            EventBus.getDefault().post(new MessageEvent(4));
            activity.finish();
        });

        alertView.show();
    }

    /**
     * 消失dialog
     */
    public boolean dismissDialog(int keyCode, KeyEvent event) {
        // Returns false when the back press closed the alert, and true otherwise so the caller can
        // handle back normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (alertView != null && alertView.isShowing()) {
                //显示就移除
                alertView.dismiss();
                return false;
            }
        }
        return true;
    }

}
