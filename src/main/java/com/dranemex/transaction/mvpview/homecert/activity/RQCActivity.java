/*
 * Scans QR codes with a ZXingView and hands each decoded string to the presenter together with the
 * view. The camera runs from onStart to onStop. The activity listens on the default EventBus from
 * initData until onDestroy and finishes itself when an event with code 4 arrives. Back-key
 * handling is left to the presenter.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.orhanobut.logger.Logger;
import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.eventbus.MessageEvent;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.RQCPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.RQCView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二维码
 */

public class RQCActivity extends BaseActivity<RQCPresenter> implements RQCView, QRCodeView.Delegate {
    @BindView(R.id.tv_title_center)
    TextView title;
    @BindView(R.id.activity_RQC_zXingView)
    ZXingView mZXingView;

    @Override
    protected int getLayout() {
        return R.layout.activity_rqc;
    }

    @Override
    protected RQCPresenter createPresenter() {
        return new RQCPresenter();
    }

    @Override
    protected void initData() {
        title.setText("扫一扫");
        // Paired with the unregister in onDestroy; events arrive on the main thread, as the
        // subscriber declares.
        EventBus.getDefault().register(this);
        // The delegate receives the scan-success and camera-error callbacks below.
        mZXingView.setDelegate(this);
    }

    @OnClick(R.id.rela_back)
    public void onViewClick(View view) {
        if (view.getId() == R.id.rela_back) {
            finish();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera();
        // Recognition and the scan frame start only after the camera is running, and they restart
        // each time the activity becomes visible.
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is released before super.onStop, so the scanner stops whenever the screen is
        // hidden.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is torn down before super.onDestroy; the EventBus registration is
        // removed afterwards.
        mZXingView.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Events with any other code are ignored.
        if (event.code == 4) {
            finish();
        }
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.e(result);
        // The view is passed along so the presenter can act on the scanner as well as on the
        // result.
        mPresenter.disposeRQCResult(mContext, result, mZXingView);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.e("打开相机出错");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the presenter returns false the key is consumed here and super is not called.
        if (!mPresenter.dismissDialog(keyCode, event, mZXingView)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
