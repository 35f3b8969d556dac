/*
 * Runs a face-detection request against a fixed remote endpoint and returns the parsed
 * DetectionResponse to the view through onSweepFaceSuccess. detective and handleSweepFace pass
 * their inputs to OneFaceModel together with this presenter, so the model receives a reference it
 * can use to reach the presenter's methods.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.presenter;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.BaseSubscriber;
import com.dranemex.transaction.base.BasePresenter;
import com.dranemex.transaction.beans.responsebeans.DetectionResponse;
import com.dranemex.transaction.mvpview.homecert.activity.OneFaceActivity;
import com.dranemex.transaction.mvpview.homecert.mvp.model.OneFaceModel;
import com.dranemex.transaction.mvpview.homecert.mvp.view.OneFaceView;
import com.dranemex.transaction.utils.ToastUtils;
import com.dranemex.transaction.utils.WaitUtil;

import java.util.HashMap;

public class OneFacePresenter extends BasePresenter<OneFaceView> {

    private OneFaceModel model = new OneFaceModel();

    public void sweepFace(HashMap<String, String> mHashMap) {

        // The host and path are fixed here rather than taken from the caller. mHashMap carries the
        // request fields and is handed to the model as it is.
        model.sweepFace("https://iv.unitid.cn", "/api/router/rest", mHashMap, new BaseSubscriber<String>() {
            @Override
            public void onError(ApiException e) {

                // On failure the waiting dialog closes and a toast is shown; the view receives no callback.
                WaitUtil.dismissDialog();
                ToastUtils.getInstance().showToast("请求错误");


            }

            @Override
            public void onNext(String response) {
                super.onNext(response);
                if (getView() != null) {
                    // The response is parsed as DetectionResponse. It is dropped when getView()
                    // returns null.
                    getView().onSweepFaceSuccess(new Gson().fromJson(response, DetectionResponse.class));
                }
            }
        });
    }

    public void detective(String appKey, String appSecret, String name, String id, String encodeBase64) {
        // OneFacePresenter.this is the same object as this here, because the call is not inside an
        // inner class.
        model.detective(appKey, appSecret, name, id, encodeBase64, OneFacePresenter.this);

    }

    public void handleSweepFace(DetectionResponse response, OneFaceActivity context) {
        // The activity and this presenter go to the model along with the detection result.
        model.handleSweepFace(response, context, this);
    }
}
