/*
 * Runs the center login and permission requests through LoginCenterModel while a progress dialog
 * shows, and turns each reply into a bean for LoginCenterView. The server's reply is a JSON
 * document wrapped in a quoted, escaped string. Both success handlers therefore unwrap the text
 * before Gson parses it. A parse failure or a network error is logged and shows a request-failed
 * toast, and the view is only called on success.
 */
package com.dranemex.transaction.mvpview.login.mvp;

import android.content.Context;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.CertLoginBean;
import com.dranemex.transaction.beans.responsebeans.LoginGetSmsBean;
import com.dranemex.transaction.net.NetProgressDialog;
import com.dranemex.transaction.utils.ToastUtils;

public class LoginCenterPresenter extends BasePresenter<LoginCenterView> {
    /**
     * Stateless model reused for every request this presenter makes.
     */
    private LoginCenterModel model = new LoginCenterModel();

    public void login(Context context, String userId, String pwd) {
        model.login(userId, pwd, new ProgressDialogCallBack<String>(NetProgressDialog.getDialog((context)),
                true, false) {
            @Override
            public void onSuccess(String s) {
                try {
                    // Removes backslash-r-backslash-n sequences that appear as literal text in the
                    // escaped reply, not as real line breaks.
                    String ResponseBody = s.replaceAll("\\\\r\\\\n", "");
                    // Turns each escaped quote back into a plain quote. For example, the reply
                    // "{\"code\":1}" with its outer quotes becomes "{"code":1}", and the next line
                    // cuts it down to {"code":1}.
                    String unescaped = ResponseBody.replaceAll("\\\\\"", "\"");
                    // A reply shorter than two characters makes substring throw, and a null reply
                    // already throws in replaceAll. The catch below turns both into the failure
                    // toast.
                    String filterBody = unescaped.substring(1, unescaped.length() - 1);
                    Gson gson = new Gson();
                    // The view may be gone by the time the reply arrives, in which case the parsed
                    // result is dropped.
                    if (getView() != null) {
                        getView().onLogin(gson.fromJson(filterBody, LoginGetSmsBean.class));
                    }
                } catch (Exception e) {
                    Logger.e("转化Bean失败: " + e.getMessage());
                    ToastUtils.getInstance().showToast("请求失败");
                }

            }

            @Override
            public void onError(ApiException e) {
                // The base callback's own error handling runs before this presenter logs and
                // toasts.
                super.onError(e);
                e.printStackTrace();
                Logger.e("请求失败: " + e.getMessage());
                ToastUtils.getInstance().showToast("请求失败");
            }
        });
    }

    public void getPermission(Context context, String token) {
        model.getPermission(token, new ProgressDialogCallBack<String>(NetProgressDialog.getDialog((context)),
                true, false) {
            @Override
            public void onSuccess(String s) {
                try {
                    String ResponseBody = s.replaceAll("\\\\r\\\\n", "");
                    String unescaped = ResponseBody.replaceAll("\\\\\"", "\"");
                    // Unwrapped the same way as in login, then parsed as CertLoginBean for
                    // onPermission.
                    String filterBody = unescaped.substring(1, unescaped.length() - 1);
                    Gson gson = new Gson();
                    if (getView() != null) {
                        getView().onPermission(gson.fromJson(filterBody, CertLoginBean.class));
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
}
