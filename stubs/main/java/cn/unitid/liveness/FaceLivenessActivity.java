// Stand-in for the face-liveness SDK's FaceLivenessActivity (cn.unitid.liveness). There is no camera here: the
// captured images reach the app when something calls onLivenessCompletion.
package cn.unitid.liveness;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {

    /** 采集是否已完成 */
    protected boolean mIsCompletion;
    private boolean mPreviewing;
    private TextView mTipsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTipsView = new TextView(this);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setBackgroundColor(Color.BLACK);
        mTipsView.setTextColor(Color.WHITE);
        mTipsView.setText("请将脸部移入框内");
        setContentView(mTipsView);
        mPreviewing = true;
    }

    /** 采集结束；base64ImageMap 里是采到的图片（Base64） */
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        mIsCompletion = status == FaceStatusEnum.OK;
        if (mTipsView != null && message != null) {
            mTipsView.setText(message);
        }
    }

    public void stopPreview() {
        mPreviewing = false;
    }

    @Override
    protected void onDestroy() {
        if (mPreviewing) {
            stopPreview();
        }
        super.onDestroy();
    }
}
