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
     * status, type and value are not sent with the request. They are handed back
     * unchanged to onCertFunctionData with the parsed response.
     */
    public void backCertFunctionData(Map<String, String> map,String status,String type,String value,Context mContext) {
        // The progress dialog is tied to mContext for the length of the request.
        model.CertFunction(map,new ProgressSubscriber<String>(mContext,NetProgressDialog.getDialog(mContext)) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(String response) {
                super.onNext(response);
                getView().onCertFunctionData(new Gson().fromJson(response, SelectCertFunctionBeans.class),status,type, value);
            }
        });
     }

    public void scanResultHandle(TextView title, TextView tvPassword, String type, String encMsg, String serialNum, String url, String guid, String certTitle, Context mContext, String subjectDn){
        // Passes this presenter so the model can report back through it.
        model.scanResultHandle(title,tvPassword,type,encMsg,serialNum,url,guid,certTitle,this,mContext,subjectDn);
    }

    public void handleCertFunction(BaseActivity context, SelectCertFunctionBeans selectCertFunctionBeans, String status, String type,String result) {
        // Hands the parsed function data and the submitted status, type and result to the model.
        model.handleCertFunction(context, selectCertFunctionBeans, status, type,result);
    }

    public boolean dismissDialog(int keyCode, KeyEvent event) {
        // The model's flag is returned unchanged for the key-event caller.
        return model.dismissDialog(keyCode,event);
    }



}
