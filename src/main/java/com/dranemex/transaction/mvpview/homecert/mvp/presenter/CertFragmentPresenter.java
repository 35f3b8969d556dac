/*
 * Feeds the certificate fragment's view from CertFragmentModel and gates the start of RQCActivity
 * on the camera permission. backMessage and backData each send the caller's map and parse the JSON
 * String reply with Gson into MessagesBeans or LogAndCertNumBeans. They pass the result on only
 * while getView() is non-null, and their errors are only printed. requestPermission asks for
 * CAMERA through RxPermissions before starting RQCActivity.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.LogAndCertNumBeans;
import com.dranemex.transaction.beans.responsebeans.MessagesBeans;
import com.dranemex.transaction.mvpview.homecert.activity.RQCActivity;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CertFragmentModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertFragmentView;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class CertFragmentPresenter extends BasePresenter<CertFragmentView> {

    private CertFragmentModel mModel;

    public CertFragmentPresenter(){
        mModel = new CertFragmentModel();
    }

    /**
     * Runs with no progress dialog, so nothing blocks the screen while messages load.
     */
    public void backMessage(Map<String, String> map){

        mModel.requestMessage(map, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {


                e.printStackTrace();

            }

            @Override
            public void onNext(String s) {
                super.onNext(s);

                if (getView() != null){

                    getView().onMessageData(new Gson().fromJson(s, MessagesBeans.class));
                }
            }
        });
    }

    public void backData(Map<String, String> map){

        mModel.requestCertLogNum(map, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);

                if (getView() != null){

                    getView().onData(new Gson().fromJson(s, LogAndCertNumBeans.class));
                }

            }
        });

    }

    /**
     * The activity is both the RxPermissions host and the Intent context. The result arrives as a
     * Boolean that is true only when CAMERA is granted.
     */
    public void requestPermission(final FragmentActivity activity){

        new RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

                if (aBoolean){

                    activity.startActivity(new Intent(activity, RQCActivity.class));
                }else {
                    // A denied request shows a short toast and leaves the user where they are; no
                    // retry is made.
                    Toast.makeText(activity, "没有必要的权限，请开启后进入", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
