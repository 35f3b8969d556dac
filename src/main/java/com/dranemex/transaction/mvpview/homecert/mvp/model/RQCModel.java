/*
 * Handles a scanned QR-code result and back presses on the scanner screen. disposeRQCResult
 * vibrates, parses the text as JSON into RQCBeans and opens CertActivity with it. If parsing
 * throws, it shows an alert instead; dismissing that alert restarts the camera and the scan frame.
 * The alert is kept in a field so that dismissDialog can close it on a back press and restart
 * scanning the same way.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.dranemex.transaction.beans.responsebeans.RQCBeans;
import com.dranemex.transaction.mvpview.homecert.activity.CertActivity;
import com.dranemex.transaction.view.alertview.AlertView;

public class RQCModel {
    /**
     * The most recent "scan a valid code" alert. It stays null until a parse failure and is read
     * by dismissDialog.
     */
    private AlertView alertView;

    /**
     * 判断扫描结果的处理
     */
    public void disposeRQCResult(Context context, String result, ZXingView zXingView) {
        //震动提示
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);

        // An empty result only vibrates: nothing opens and scanning is not restarted here.
        if (!TextUtils.isEmpty(result)) {
            try {
                RQCBeans rqcBeans = new Gson().fromJson(result, RQCBeans.class);
                Intent intent = new Intent(context, CertActivity.class);
                intent.putExtra("rqcBeans", rqcBeans);
                context.startActivity(intent);
            } catch (Exception e) {
                //说明不是json数据
                alertView = new AlertView(null, "请扫描正确的二维码", "确定", null, null
                        , context, AlertView.Style.Alert, null);
                // Scanning resumes only after the alert goes away, so the camera does not pick up
                // another code while the message is showing.
                alertView.setOnDismissListener(o -> {
                    zXingView.startCamera();
                    zXingView.startSpotAndShowRect();
                });
                alertView.show();
            }
        }

    }

    /**
     * 消失dialog
     */
    public boolean dismissDialog(int keyCode, KeyEvent event, ZXingView zXingView) {
        // The repeat-count test ignores auto-repeat events from a held key. The method returns
        // false when the back press was used to close the alert, and true otherwise so the caller
        // can go on with normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (alertView != null && alertView.isShowing()) {
                //显示就移除
                alertView.dismiss();
                zXingView.startCamera();
                zXingView.startSpotAndShowRect();
                return false;
            }
        }
        return true;
    }
}
