/*
 * Drives certificate work for a CAView through one CAModel. backCertDetails fetches certificate
 * details without a dialog. backDownloadDatas and reloadCert fetch download data behind a progress
 * dialog, and both deliver it to the same onDownloadData callback. downLoadCallBack reports back
 * to the server. installCert and isTest run synchronously and return the model's boolean directly.
 * Network replies are JSON Strings parsed with Gson, and any view call is skipped when getView()
 * returns null.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.CertDetailsBeans;
import com.dranemex.transaction.beans.responsebeans.DownLoadBeans;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CAModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CAView;
import com.dranemex.transaction.net.NetProgressDialog;
import com.dranemex.transaction.utils.ToastUtils;

import java.util.Map;

public class CAPresenter extends BasePresenter<CAView> {

    private CAModel caModel;
    public CAPresenter(){

        caModel = new CAModel();
    }

    /**
     * No dialog is used here, and an error is only printed, so the view never hears of a failed
     * detail request.
     */
    public void backCertDetails(Map<String, String> map){

        caModel.certDetails(map, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);

                if (getView() != null){

                    getView().onData(new Gson().fromJson(s, CertDetailsBeans.class));
                }

            }
        });
    }

    /**
     * The progress dialog is bound to context. On error the base handling runs first, then the
     * exception message is shown as a toast.
     */
    public void backDownloadDatas(Map<String, String> map, final Context context){

        caModel.downloadCert(map, new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtils.getInstance().showToast(e.getMessage());

            }

            @Override
            public void onNext(String s) {
                super.onNext(s);

                if (getView() != null){

                    getView().onDownloadData(new Gson().fromJson(s, DownLoadBeans.class));
                }

            }
        });

    }

    /**
     * Same flow as backDownloadDatas but through the model's redownLoad call. Because both end in
     * onDownloadData, the view cannot tell a first download from a reload by the callback alone.
     */
    public void reloadCert(Map<String, String> map, final Context context){

        caModel.redownLoad(map, new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (getView() != null){

                    getView().onDownloadData(new Gson().fromJson(s, DownLoadBeans.class));
                }

            }
        });
    }

    /**
     * Returns the model's result for installing the downloaded certificate with the given PIN
     * and container id.
     */
    public boolean installCert(DownLoadBeans beans, String pin, String containerId){

        return caModel.installCert(beans, pin, containerId);
    }

    /**
     * Passes the two password fields straight to the model and returns its answer; nothing is read
     * or checked here.
     */
    public boolean isTest(EditText password,EditText confirmPassword){

        return caModel.isTest(password, confirmPassword);
    }

    /**
     * Reports the finished download back to the server behind a progress dialog. The reply arrives
     * as EasyResultBean; an error closes the dialog and toasts its message.
     */
    public void downLoadCallBack(Map<String, String> params, final Context context){

        caModel.downloadCertCallback(params, new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)) {
            @Override
            public void onNext(String s) {
                super.onNext(s);

                if (getView() != null){

                    getView().onDownloadCallBack(new Gson().fromJson(s, EasyResultBean.class));
                }

            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // The error is logged and also toasted, unlike the download errors, which are only
                // toasted.
                e.printStackTrace();
                ToastUtils.getInstance().showToast(e.getMessage());
            }
        });


    }
}
