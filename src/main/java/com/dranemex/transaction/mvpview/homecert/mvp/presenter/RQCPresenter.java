/*
 * Forwards QR-scan results and key events from the scanning screen to RQCModel, passing the
 * ZXingView with each call. The presenter keeps no state besides the model and returns the model's
 * boolean from dismissDialog unchanged.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import android.content.Context;
import android.view.KeyEvent;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.model.RQCModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.RQCView;

public class RQCPresenter extends BasePresenter<RQCView> {

    private RQCModel model=new RQCModel();

    public void disposeRQCResult(Context context, String result, ZXingView mRQCScanView) {
        model.disposeRQCResult(context,result,mRQCScanView);
    }

    public boolean dismissDialog(int keyCode, KeyEvent event, ZXingView zXingView) {
        return model.dismissDialog(keyCode,event,zXingView);
    }
}
