/*
 * Builds a signed face-verification request and turns its response into what the user sees.
 * detective collects the request fields, signs them with SignatureUtil and hands the map to the
 * presenter's sweepFace. sweepFace here posts a map to server plus api and returns the raw string
 * to the subscriber. handleSweepFace takes the parsed DetectionResponse and closes the wait
 * dialog. It then shows a success dialog, sets a result code and finishes the activity, or shows a
 * toast.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.responsebeans.DetectionResponse;
import com.dranemex.transaction.mvpview.homecert.activity.OneFaceActivity;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.OneFacePresenter;
import com.dranemex.transaction.utils.SignatureUtil;
import com.dranemex.transaction.utils.WaitUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.UUID;

public class OneFaceModel {
    /**
     * 人脸识别
     */
    public void sweepFace(String server, String api, HashMap<String, String> params,
                          BaseSubscriber<String> subscriber) {
        // Server and api are joined with no separator, so any slash between them must already be
        // in one of the two strings.
        EasyHttp.post(server + api)
                .params(params)
                .execute(String.class)
                .subscribe(subscriber);
    }

    public void detective(String appKey, String appSecret, String name, String id,
                          String encodeBase64, OneFacePresenter oneFacePresenter) {
        // The map ends up holding twelve entries, the signature included.
        HashMap<String, String> params = new HashMap<>(12);
        params.put("appKey", appKey);
        params.put("signMethod", "HMAC-SHA256");
        params.put("signVersion", "1");
        params.put("method", "realid.idcard.detectionFace");
        params.put("format", "JSON");
        params.put("timestamp", SignatureUtil.getTime());
        params.put("version", "1");
        // A fresh random UUID gives each request its own nonce, so two requests made in the same
        // second still differ.
        params.put("nonce", UUID.randomUUID().toString());
        params.put("realname", name);
        params.put("idcard", id);
        params.put("image", encodeBase64);
        // The signature is computed over the eleven fields already in the map, so it has to be
        // added last. A field put in afterwards would not be covered by it.
        params.put("sign", SignatureUtil.computeSignature(appSecret, SignatureUtil.getSignatureContent(params)));

        oneFacePresenter.sweepFace(params);
    }

    public void handleSweepFace(DetectionResponse detectionResponse, final OneFaceActivity activity,
                                final OneFacePresenter oneFacePresenter) {
        // The wait dialog is closed before any check, so it closes on every branch, including a
        // null response.
        WaitUtil.dismissDialog();
        if (detectionResponse != null) {
            if (detectionResponse.getData() != null) {
                if (detectionResponse.getData().isValid()) {
                    // The score is scaled to a percentage and rounded half-up to two places, e.g.
                    // 0.87654 → 87.654 → 87.65.
                    double score = detectionResponse.getData().getScore() * 100;
                    BigDecimal b = new BigDecimal(score);
                    double fscore = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // Only this exact score message, "system judges same person", leads to the
                    // success dialog. Any other message on a valid result sets result code 1002
                    // and finishes at once.
                    if ("系统判断为同一人".equals(detectionResponse.getData().getScoreMsg())) {
                        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_oneface_success, null);
                        RelativeLayout imgClose = dialogView.findViewById(R.id.oneFace_dialogSuccess_rlClose);
                        TextView tvExit = dialogView.findViewById(R.id.oneFace_dialogSuccess_tvExit);
                        //实例化AlertDialog
                        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
                        // Back and outside touches cannot close the dialog, so the only ways out
                        // are the two buttons below. Both set result code 1003 and finish the
                        // activity.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();//显示AlertDialog

                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                activity.setResult(1003);
                                activity.finish();
                            }
                        });

                        tvExit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                activity.setResult(1003);
                                activity.finish();
                            }
                        });
                    } else {
                        activity.setResult(1002);
                        activity.finish();
                    }
                } else {
                    // For an invalid result the data message is shown and the activity closes. The
                    // missing-data and null-response branches below show a message but leave the
                    // activity open.
                    Toast.makeText(activity, detectionResponse.getData().getMessage(), Toast.LENGTH_SHORT).show();
                    Logger.e("信息: " + detectionResponse.getData().getMessage());
                    activity.finish();
                }
            } else {
                Toast.makeText(activity, detectionResponse.getMessage(), Toast.LENGTH_SHORT).show();
                Logger.e("信息: " + detectionResponse.getMessage());
            }
        } else {
            // A null response shows a fixed "detection failed" toast and keeps the screen open.
            Toast.makeText(activity, "检测失败", Toast.LENGTH_SHORT).show();
            Logger.e("信息: " + "检测失败");
        }
    }
}
