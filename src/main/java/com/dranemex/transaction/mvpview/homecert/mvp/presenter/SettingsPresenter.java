/*
 * Drives the settings screen's logout and app-update check. Logout goes straight to
 * SettingsModel.logOut, and its parsed LoginOutBeans reach the view's onData. The update check is
 * reached through requestPermission. Once storage read and write are both granted, backUpdateData
 * sends device_type and the view gets UpdateAppBeans through onUpdateData. If either permission is
 * refused, an alert offers to open the app's system settings instead.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.Manifest;
import android.content.Context;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.LoginOutBeans;
import com.dranemex.transaction.beans.responsebeans.UpdateAppBeans;
import com.dranemex.transaction.mvpview.homecert.activity.SettingsActivity;
import com.dranemex.transaction.mvpview.homecert.mvp.model.SettingsModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.SettingsView;
import com.dranemex.transaction.net.NetProgressDialog;
import com.dranemex.transaction.utils.AlertViewUtil;
import com.dranemex.transaction.utils.SettingsActivityUtil;
import com.dranemex.transaction.view.alertview.OnItemClickListener;
import com.dranemex.transaction.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    private SettingsModel settingsModel = new SettingsModel();

    public void backData(Map<String, String> map, BaseActivity context) {
        // Logout shows no progress dialog. Errors are printed and shown as a toast; the view is not
        // notified.
        settingsModel.logOut(map, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    getView().onData(new Gson().fromJson(response, LoginOutBeans.class));
                }
            }
        });

    }

    public void backUpdateData(Map<String, String> map, Context context) {
        // ProgressSubscriber shows the NetProgressDialog while the update query runs. onError only
        // defers to the superclass, so the view gets no failure callback.
        settingsModel.updateApp(map, new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(String response) {
                super.onNext(response);
                if (getView() != null) {
                    // The response is parsed as UpdateAppBeans and dropped when getView() returns
                    // null.
                    getView().onUpdateData(new Gson().fromJson(response, UpdateAppBeans.class));
                }
            }
        });
    }

    /**
     * context is captured by the inner Consumer and OnItemClickListener, so it must stay
     * effectively final.
     */
    public void requestPermission(SettingsActivity context) {
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // RxPermissions emits one Boolean that is true only when both storage
                        // permissions are granted.
                        if (aBoolean) {
                            // A fresh map is built on each grant with only device_type set to "0".
                            // No user id or token is added here.
                            Map<String, String> map = new HashMap<>();
                            map.put("device_type", "0");
                            backUpdateData(map,context);

                        } else {
                            // The alert has a cancel label and a single "去设置" item. onItemClick
                            // does not check position, so any click reported to this listener
                            // opens the app settings page.
                            AlertViewUtil.getAlertView(context, "没有必要的权限，请开启后进入", "取消", new String[]{"去设置"}, true, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    SettingsActivityUtil.goToAPPSetting(context);
                                }
                            }).show();
                        }
                    }
                });

    }






}
