/*
 * Face-liveness capture screen built on the library's `FaceLivenessActivity`. `onCreate` attaches
 * the presenter, reads the user's name and ID card number from the intent, and asks for camera
 * permission if it is not granted. When the base class reports an OK completion, it stops the
 * preview, takes "bestImage0" and, if online, shows a wait dialog and asks the presenter to verify
 * that image against the name and number. The detection result returns through
 * `onSweepFaceSuccess` to the presenter's `handleSweepFace`. Timeouts only show a toast.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import cn.unitid.liveness.FaceLivenessActivity;
import cn.unitid.liveness.FaceStatusEnum;

import com.orhanobut.logger.Logger;
import com.dranemex.transaction.application.Constant;
import com.dranemex.transaction.beans.responsebeans.DetectionResponse;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.OneFacePresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.OneFaceView;
import com.dranemex.transaction.utils.AppNetworkMgr;
import com.dranemex.transaction.utils.WaitUtil;

import java.util.HashMap;

/**
 *  功能:人脸活体采集
 */
public class OneFaceActivity extends FaceLivenessActivity implements OneFaceView {
    private String userName;//用户姓名
    private String userCard;//用户身份证号

    /**
     * Not managed by a base activity here, so it is attached in `onCreate` and detached in
     * `onDestroy` by this class.
     */
    private OneFacePresenter mPresenter=new OneFacePresenter();

    @Override
    public void onSweepFaceSuccess(DetectionResponse response) {
        mPresenter.handleSweepFace(response,this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.attachView(this);

        // Expects the starting intent to carry extras with the keys "userName" and "userCard".
        userName=getIntent().getExtras().getString("userName");
        userCard=getIntent().getExtras().getString("userCard");
        // Permission is only requested when not already granted, using request code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},1);
        }

    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);

        // Requires both an OK status and the base class's `mIsCompletion` flag before using the
        // images.
        if (status == FaceStatusEnum.OK && mIsCompletion){
            stopPreview();
            try {
                String base = base64ImageMap.get("bestImage0");
                // With no "bestImage0" entry nothing is sent and no message is shown.
                if (base!=null ){
                    if (AppNetworkMgr.isNetworkConnected(this)){
                        WaitUtil.showDialog(this);
                        mPresenter.detective("YOUR_APP_ID","YOUR_API_KEY",
                                userName,userCard,base);
                    }else {
                        Toast.makeText(OneFaceActivity.this, Constant.NET_OFF, Toast.LENGTH_SHORT).show();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(OneFaceActivity.this,"活体检查解析异常",Toast.LENGTH_SHORT).show();
                Logger.e("活体检查解析异常: "+e.getMessage());
            }
        }else if (status==FaceStatusEnum.Error_DetectTimeout
                || status==FaceStatusEnum.Error_LivenessTimeout
                || status==FaceStatusEnum.Error_Timeout){
            Toast.makeText(OneFaceActivity.this,"采集超时",Toast.LENGTH_SHORT).show();
            Logger.e("采集超时");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches after `super.onDestroy()` so the presenter stops holding this activity once it
        // is gone.
        mPresenter.detachView();
    }
}
