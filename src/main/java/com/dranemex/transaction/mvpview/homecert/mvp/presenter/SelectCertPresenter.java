package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.SelectCertFunctionBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.model.SelectCertModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.SelectCertView;
import com.dranemex.transaction.net.NetProgressDialog;

import java.util.Map;

/**
 * Certificate selection presenter. Most of the work is done in SelectCertModel, which only reads
 * the given TextViews.
 */
public class SelectCertPresenter extends BasePresenter<SelectCertView> {
    private SelectCertModel model=new SelectCertModel();
    public void showFailedCause(String failedCause, Context context) {
        model.showFailedCause(failedCause,context);
    }

    /**
     * icon_urlTV, certIDTV and commom_names are not sent with the request. They are handed back
     * unchanged to onCertFunctionData with the parsed response.
     */
    public void backCertFunctionData(Map<String, String> map,String icon_urlTV,String certIDTV,String commom_names,Context mContext) {
        // The progress dialog is tied to mContext for the length of the request.
        model.CertFunction(map,new ProgressSubscriber<String>(mContext,NetProgressDialog.getDialog(mContext)) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(String response) {
                super.onNext(response);
                getView().onCertFunctionData(new Gson().fromJson(response, SelectCertFunctionBeans.class),icon_urlTV,certIDTV, commom_names);
            }
        });
     }

    public void scanResultHandle(TextView scanUIResult, TextView upResultLayout, String dwrzh, String barCode, String timeout, String create_time, String url, String status, Context mContext, String failed_reason){
        // Passes this presenter so the model can report back through it.
        model.scanResultHandle(scanUIResult,upResultLayout,dwrzh,barCode,timeout,create_time,url,status,this,mContext,failed_reason);
    }

    public void handleCertFunction(BaseActivity context, SelectCertFunctionBeans selectCertFunctionBeans, String commomName, String certName,String id) {
        // Hands the parsed function data and the selected certificate's names and id to the model.
        model.handleCertFunction(context, selectCertFunctionBeans, commomName, certName,id);
    }

    public boolean dismissDialog(int keyCode, KeyEvent event) {
        // The model's flag is returned unchanged for the key-event caller.
        return model.dismissDialog(keyCode,event);
    }



}
