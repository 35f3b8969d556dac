/*
 * Screen for cropping a head photo: the image whose Uri arrives as the launching intent's data is
 * shown in a ClipViewLayout. OK asks the presenter's generateUriAndReturn to produce the result
 * from that layout, and cancel just finishes. The views are looked up directly in initData rather
 * than through annotations.
 */
package com.dranemex.transaction.mvpview.homecert.activity;

import android.view.View;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.base.BaseActivity;
import com.dranemex.transaction.mvpview.homecert.mvp.presenter.ClipHeadPhotoPresenter;
import com.dranemex.transaction.mvpview.homecert.mvp.view.ClipHeadPhotoView;
import com.dranemex.transaction.view.headphoto.ClipViewLayout;

public class ClipHeadPhotoActivity extends BaseActivity<ClipHeadPhotoPresenter> implements ClipHeadPhotoView, View.OnClickListener {
    private ClipViewLayout mClipViewLayout;
    private TextView mBtnCancel, mBtOk;


    @Override
    protected ClipHeadPhotoPresenter createPresenter() {
        return new ClipHeadPhotoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_clip_head_photo;
    }

    @Override
    protected void initData() {
        // These ids must exist in activity_clip_head_photo, or the listener setup below fails.
        mClipViewLayout = findViewById(R.id.clipViewLayout1);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtOk = findViewById(R.id.bt_ok);

        mBtnCancel.setOnClickListener(this);
        mBtOk.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mClipViewLayout.setVisibility(View.VISIBLE);
        // The image source is set again from the intent's data on every resume, not only on first
        // display.
        mClipViewLayout.setImageSrc(getIntent().getData());
    }

    @Override
    public void onClick(View v) {
        // Any exception from the presenter call is printed and swallowed, so the screen stays open
        // instead of crashing.
        try {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    finish();
                    break;
                case R.id.bt_ok:
                    mPresenter.generateUriAndReturn(this, mClipViewLayout);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
