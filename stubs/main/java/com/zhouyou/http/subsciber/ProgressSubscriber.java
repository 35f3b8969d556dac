// Stand-in for RxEasyHttp's ProgressSubscriber: shows the IProgressDialog's dialog while the request runs.
package com.zhouyou.http.subsciber;

import android.app.Dialog;
import android.content.Context;

import com.zhouyou.http.exception.ApiException;

public abstract class ProgressSubscriber<T> extends BaseSubscriber<T> {

    private final IProgressDialog progressDialog;
    private Dialog dialog;

    /** 对话框由 IProgressDialog 用它自己的 context 创建 */
    public ProgressSubscriber(Context context, IProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    protected void onStart() {
        if (progressDialog != null) {
            dialog = progressDialog.getDialog();
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        dismiss();
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
