/*
 * Adds one callback to BaseView that receives a DetectionResponse from its caller.
 */
package com.dranemex.transaction.mvpview.homecert.mvp.view;

import com.dranemex.transaction.base.BaseView;
import com.dranemex.transaction.beans.responsebeans.DetectionResponse;

public interface OneFaceView extends BaseView {
    void onSweepFaceSuccess(DetectionResponse response);
}
