/*
 * Sends a certificate switch request through CertSwitchModel with a progress dialog and returns
 * the parsed EasyResultBean to the view's onUpdataBack.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.EasyResultBean;
import com.dranemex.transaction.mvpview.homecert.mvp.model.CertSwitchModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.CertSwitchView;
import com.dranemex.transaction.net.NetProgressDialog;

import java.util.Map;

public class CertSwitchPresenter extends BasePresenter<CertSwitchView> {
    private CertSwitchModel mModel = new CertSwitchModel();

    public CertSwitchPresenter() {

    }

    public void showDialog(BaseActivity context, Map<String, String> params,String type) {
        // The model receives the subscriber before type; context is used both for the model call
        // and to build the progress dialog.
        mModel.showDialog(context, params, new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)) {
            @Override
            public void onError(ApiException e) {
                // Only the base ProgressSubscriber handling runs on error; the view is not told.
                super.onError(e);

            }

            @Override
            public void onNext(String response) {
                super.onNext(response);
                if (getView() != null)
                    getView().onUpdataBack(new Gson().fromJson(response, EasyResultBean.class));

            }
        },type);
    }

}
