/*
 * Shows a custom confirm dialog before switching or updating a certificate. Confirming sends a GET
 * to update-certs, but only when the network is connected. Cancelling just closes the dialog.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.utils.AppNetworkMgr;

import java.util.Map;

public class CertSwitchModel {

    /**
     * The save button's label comes from name. The subscriber receives the update response only if
     * the request is sent.
     */
    public void showDialog(BaseActivity activity, Map<String, String> param, BaseSubscriber subscriber, String name) {
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_custom, null); // 是否更新的视图
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView save = view.findViewById(R.id.tv_save);
        // Every occurrence of "证书" (certificate) is removed from the label. For example, "更新证书"
        // becomes "更新".
        save.setText(name.replace("证书",""));
        dialog.setContentView(view);
        // Back presses and outside touches are both blocked, so only the two buttons can close the
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        cancel.setOnClickListener(v -> dialog.dismiss());
        save.setOnClickListener(v -> {
            // Without a network connection, no request is made and the dialog still closes without
            // any message.
            if (AppNetworkMgr.isNetworkConnected(activity)){
                updateCert(param, subscriber);
            }
            dialog.dismiss();
        });
    }

    /**
     * Uses the same endpoint as CertInstalledModel.updataCert.
     */
    private void updateCert(Map<String, String> param, BaseSubscriber subscriber) {
        EasyHttp.get("api/updateCerts")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }
}
