/*
 * Changes a certificate's password: isTestString lets ModifyCertpwdBycodeModel check three entered
 * strings, resetPwd sends the change with a progress dialog, and showDialog delegates to the
 * model. The response reaches the view's onData as a ModifyPwdBeans.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.CertDetailsBeans;
import com.dranemex.transaction.beans.responsebeans.ModifyPwdBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.model.ModifyCertpwdBycodeModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.ModifyCertpwdBycodeView;
import com.dranemex.transaction.net.NetProgressDialog;
import com.dranemex.transaction.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyCertpwdBycodePresenter extends BasePresenter<ModifyCertpwdBycodeView> {
    private ModifyCertpwdBycodeModel mModel;

    public ModifyCertpwdBycodePresenter() {
        mModel = new ModifyCertpwdBycodeModel();
    }

    /**
     * Returns the model's verdict on the three inputs unchanged.
     */
    public boolean isTestString(String oldPassword,String password1,String password2) {
        return mModel.isTestString(oldPassword,password1,password2);
    }


    public void resetPwd(CertDetailsBeans certDetailsBeans, String newpassword, final Context context) {
        // The request body combines the certificate's id and serial number with the signed-in
        // user's phone number and token from UserUtils.
        Map<String, String> map = new HashMap<>();
        // The numeric id is sent as text; getData() and getCert() must both return non-null
        // objects here.
        map.put("cert_id",String.valueOf(certDetailsBeans.getData().getCert().getId()));
        map.put("serial_num",certDetailsBeans.getData().getCert().getSerial_num());
        map.put("phone_num",UserUtils.getPhoneNum());
        map.put("api_token",UserUtils.getApiToken());
        // Its caller, ModifyCertpwdBypwdAcitivity, passes the new PIN as newpassword; it is sent
        // under the "pin" key, as the code-based variant sends its new password.
        map.put("pin",newpassword);

        // Errors get only the base ProgressSubscriber handling.
        mModel.modifyPwd(map,new ProgressSubscriber<String>(context, NetProgressDialog.getDialog(context)) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onNext(String response) {
                super.onNext(response);
                if (getView() != null)
                    getView().onData(new Gson().fromJson(response, ModifyPwdBeans.class));

            }
        });
    }

    /**
     * Pure delegation; the model decides what the dialog shows.
     */
    public void showDialog(Context context, CertDetailsBeans certDetailsBeans) {
        mModel.showDialog(context,certDetailsBeans);
    }
}
