/*
 * Connects the certificate login screen to the model: each method starts one request and turns its
 * reply into a bean for the matching view callback. getSmsCode, login and getPermission share the
 * same reply cleanup and error handling. The activity calls them in that order, each only after
 * the previous callback succeeds. Replies that arrive after the view is detached are dropped.
 */
package com.dranemex.transaction.mvpview.certlogin.mvp;

import android.content.Context;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.adapter.CertRvAdapter;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.CertLoginBean;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.beans.responsebeans.LoginGetSmsBean;
import com.dranemex.transaction.net.NetProgressDialog;
import com.dranemex.transaction.utils.ToastUtils;

import java.util.Map;

public class CertLoginPresenter extends BasePresenter<CertLoginView> {
    private CertLoginModel model;

    public CertLoginPresenter() {
        model = new CertLoginModel();
    }

    public void getSmsCode(Context context) {
        // The dialog from NetProgressDialog is tied to this request.
        model.getSmsCode(new ProgressDialogCallBack<String>(NetProgressDialog.getDialog(context), true, false) {
            @Override
            public void onSuccess(String s) {
                try {
                    //过滤特殊字符，字符串转换为json格式
                    String replace = s.replaceAll("\\\\r\\\\n", "");
                    // The first pattern removes the literal two-character sequences backslash-r
                    // and backslash-n; this one turns each backslash-quote into a plain quote.
                    String unescaped = replace.replaceAll("\\\\\"", "\"");
                    // The reply is a JSON object wrapped in a quoted string. For "{\"code\":200}",
                    // the previous step gives "{"code":200}", and dropping the first and last
                    // characters leaves {"code":200}.
                    String filterBody = unescaped.substring(1, unescaped.length() - 1);
                    if (getView() != null) {
                        getView().onSmsCode(new Gson().fromJson(filterBody, LoginGetSmsBean.class));
                    }
                } catch (Exception e) {
                    Logger.e("转化Bean失败: " + e.getMessage());
                    ToastUtils.getInstance().showToast("请求失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                // A network or server error also ends the chain with a toast, and the view is
                // never called.
                super.onError(e);
                e.printStackTrace();
                Logger.e("请求失败: " + e.getMessage());
                ToastUtils.getInstance().showToast("请求失败");
            }
        });
    }

    public void backCertList(Map<String ,String> map) {
        // The list reply is plain JSON, so unlike the other three replies it is parsed without
        // cleanup.
        model.certList(map,new BaseSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null) {
                    getView().onCertListData(new Gson().fromJson(s, InstalledCertBean.class));
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                ToastUtils.getInstance().showToast("请求失败");
            }
        });
    }

    public void login(Context context, String requestID, String signData) {
        // requestID receives the challenge and signData receives the signature, following the
        // parameter order of CertLoginModel.login.
        model.login(requestID, signData, new ProgressDialogCallBack<String>(NetProgressDialog.getDialog(context), true, false) {
            @Override
            public void onSuccess(String s) {
                try {
                    //过滤特殊字符，字符串转换为json格式
                    String replace = s.replaceAll("\\\\r\\\\n", "");
                    String unescaped = replace.replaceAll("\\\\\"", "\"");
                    String filterBody = unescaped.substring(1, unescaped.length() - 1);
                    if (getView() != null) {
                        // The data in this reply is the token that the activity passes to
                        // getPermission.
                        getView().onLogin(new Gson().fromJson(filterBody, LoginGetSmsBean.class));
                    }
                } catch (Exception e) {
                    Logger.e("转化Bean失败: " + e.getMessage());
                    ToastUtils.getInstance().showToast("请求失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                e.printStackTrace();
                Logger.e("请求失败: " + e.getMessage());
                ToastUtils.getInstance().showToast("请求失败");
            }
        });
    }

    public void getPermission(Context context, String token) {
        model.getPermission(token, new ProgressDialogCallBack<String>(NetProgressDialog.getDialog(context), true, false) {
            @Override
            public void onSuccess(String s) {
                try {
                    //过滤特殊字符，字符串转换为json格式
                    String replace = s.replaceAll("\\\\r\\\\n", "");
                    String unescaped = replace.replaceAll("\\\\\"", "\"");
                    String filterBody = unescaped.substring(1, unescaped.length() - 1);
                    if (getView() != null) {
                        // Same cleanup as the other replies, but the result is parsed as
                        // CertLoginBean.
                        getView().onPermission(new Gson().fromJson(filterBody, CertLoginBean.class));
                    }
                } catch (Exception e) {
                    Logger.e("转化Bean失败: " + e.getMessage());
                    ToastUtils.getInstance().showToast("请求失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                e.printStackTrace();
                Logger.e("请求失败: " + e.getMessage());
                ToastUtils.getInstance().showToast("请求失败");
            }
        });
    }


    public void refreshCertList(CertRvAdapter adapter, Context context, InstalledCertBean bean) {
        // The model fills the adapter, or shows an alert instead when none of the certificates is
        // installed.
        model.refreshCertList(adapter, context, bean);
    }
}
