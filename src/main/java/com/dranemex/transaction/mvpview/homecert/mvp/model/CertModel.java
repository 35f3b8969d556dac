/*
 * Drives certificate selection for a scan. The screen fetches the certificate list and the scan
 * request over HTTP. refreshCertList keeps only server entries that also exist in the local CFCA
 * store and fills the adapter. A tap on a valid row opens SelectCertActivity and closes the
 * current screen. The alert shown when nothing matches is kept in a field, so dismissDialog can
 * close it on Back.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.adapter.CertRvAdapter;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.mvpview.homecert.activity.SelectCertActivity;
import com.dranemex.transaction.utils.CFCAUtil;
import com.dranemex.transaction.view.RecyclerViewDivider;
import com.dranemex.transaction.view.alertview.AlertView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CertModel {

    /**
     * Set only by refreshCertList when no local certificate matches. It stays null until then.
     */
    private AlertView alertView;
    private List<String> certNumList = new ArrayList<>();

    public void setRecyclerView(RecyclerView rv, Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(linearLayoutManager);
        // The divider is added on every call, so calling this again on the same RecyclerView
        // stacks extra decorations.
        rv.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.HORIZONTAL));
    }

    /**
     * Builds a new list instead of changing bean's data, so the server response stays intact.
     */
    public void refreshCertList(CertRvAdapter adapter, Context context, InstalledCertBean bean, int certType, String scanType, String dataSerialNum) {
        List<InstalledCertBean.DataBean> data = new ArrayList<>();
        // With scanType "5", only entries whose serial number equals dataSerialNum are kept.
        // Example: for serial "A1", a list of A1, B2 and A1 keeps both A1 entries, and only if
        // each one's title resolves locally. scanType and dataSerialNum must be non-null here.
        if (scanType.equals("5")) {
            for (InstalledCertBean.DataBean temp : bean.getData()) {
                if (dataSerialNum.equals(temp.getSerial_num())){
                    // An entry counts only if CFCAUtil finds a certificate whose subject DN equals
                    // the entry's title.
                    if (CFCAUtil.getInstance().getCertBySubjectDn(temp.getTitle()) != null) {
                        data.add(temp);
                    }
                }
            }
        } else {
            for (InstalledCertBean.DataBean temp : bean.getData()) {
                if (CFCAUtil.getInstance().getCertBySubjectDn(temp.getTitle()) != null) {
                    data.add(temp);
                }
            }
        }
        // When nothing matches, the adapter is left unchanged, so any rows already shown remain
        // visible behind the alert.
        if (data.size() == 0) {
            alertView = new AlertView(null, "本地未找到证书", "确定",
                    null, null, context, AlertView.Style.Alert, null);
            alertView.show();
        } else {
            // The certificate type is set before the data and the refresh, so the rows redraw with
            // the new type applied.
            adapter.setCertType(certType);
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }

    public void setRvItemClick(CertRvAdapter adapter, Context context, String scanUrl, String guid, String style, String scanTitle, String docTitle) {
        adapter.setOnItemClickListener((view, position, data) -> {
            List<InstalledCertBean.DataBean> mData = adapter.getData();
            // Taps on rows that fail isValid do nothing. Validity is read from the adapter's list,
            // while the intent extras come from the listener's data argument.
            if (mData.get(position).isValid()) {
                Intent intent = new Intent(context, SelectCertActivity.class);
                intent.putExtra("serialNumber", data.get(position).getSerial_num());
                intent.putExtra("url", scanUrl);
                intent.putExtra("guid", guid);
                intent.putExtra("type", style);
                intent.putExtra("message", scanTitle);
                intent.putExtra("scanTitle", docTitle);
                intent.putExtra("certName", data.get(position).getCert_name());
                intent.putExtra("deviceId", data.get(position).getTitle());
                // context must be an Activity, because it is cast for finish() right after the new
                // screen starts.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Returns false only when a first Back press closes the visible alert. Repeated key events,
     * other keys, or no showing alert return true.
     */
    public boolean dismissDialog(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                return false;
            }
        }
        return true;
    }

    public void certList(Map<String, String> param, BaseSubscriber<String> subscriber) {
        EasyHttp.get("api/certs")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }

    /**
     * POSTs the scan request. The caller's map holds all the fields sent.
     */
    public void RequestScan(Map<String, String> param, BaseSubscriber<String> subscriber) {
        EasyHttp.post("api/user/scan")
                .params(param)
                .execute(String.class)
                .subscribe(subscriber);
    }

    /**
     * Dismissing the alert finishes the hosting activity, so context must be an Activity.
     */
    public void showFailedCause(String message, Context context) {
        new AlertView(null, message, "确定", null, null,
                context, AlertView.Style.Alert, null)
                .setOnDismissListener(o -> ((Activity) context).finish())
                .show();
    }
}
