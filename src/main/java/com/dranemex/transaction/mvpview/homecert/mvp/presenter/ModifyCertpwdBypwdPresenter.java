/*
 * Sets a new certificate password: isTestString has ModifyCertpwdBypwdModel check the two
 * new-password entries, and resetPwd posts the change with a progress dialog, handing the parsed
 * ModifyPwdBeans to the view's onData.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.ProgressSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.CertDetailsBeans;
import com.dranemex.transaction.beans.responsebeans.ModifyPwdBeans;
import com.dranemex.transaction.mvpview.homecert.mvp.model.ModifyCertpwdBypwdModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.ModifyCertpwdBypwdView;
import com.dranemex.transaction.net.NetProgressDialog;
import com.dranemex.transaction.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyCertpwdBypwdPresenter extends BasePresenter<ModifyCertpwdBypwdView> {
    private ModifyCertpwdBypwdModel mModel;

    public ModifyCertpwdBypwdPresenter() {
        mModel = new ModifyCertpwdBypwdModel();
    }

    /**
     * Only the new password and its repeat are checked; no old password is taken.
     */
    public boolean isTestString(String newpassword,String againnewpassword ) {
        return mModel.isTestString(newpassword,againnewpassword);
    }


    public void resetPwd(Context context, CertDetailsBeans certDetailsBeans, String newpassword) {
        // Built the same way as in ModifyCertpwdBycodePresenter, with the certificate read from
        // certDetailsBeans and the user's phone number and token from UserUtils.
        Map<String, String> map = new HashMap<>();
        map.put("cert_id",String.valueOf(certDetailsBeans.getData().getCert().getId()));
        map.put("serial_num",certDetailsBeans.getData().getCert().getSerial_num());
        map.put("phone_num", UserUtils.getPhoneNum());
        map.put("api_token",UserUtils.getApiToken());
        // The new password travels under the pin key.
        map.put("pin",newpassword);

        // The dialog from NetProgressDialog.getDialog is tied to this request through
        // ProgressSubscriber; failures get only the base handling.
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

}
