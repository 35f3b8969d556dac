// Stand-in for TextBannerView (com.superluo.textbannerlibrary): one line of text that shows the given texts in turn.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends FrameLayout {

    /** 每条文字停留的时间 */
    private static final int INTERVAL = 3000;

    private final TextView mTextView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<String> mDatas = new ArrayList<>();
    private int mPosition;
    private boolean mRunning;
    private ITextBannerItemClickListener mListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                mPosition = (mPosition + 1) % mDatas.size();
                showCurrent();
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only FrameLayout. TextBannerView reads its own attributes for interval,
     * text colour, size and animation, but this stub ignores them, keeping a fixed 3 s interval
     * and no flip animation.
     */
    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setSingleLine(true);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        mTextView.setTextColor(Color.parseColor("#333333"));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mPosition < mDatas.size()) {
                    mListener.onItemClick(mDatas.get(mPosition), mPosition);
                }
            }
        });
    }

    public void setDatas(List<String> datas) {
        mDatas = datas == null ? new ArrayList<String>() : datas;
        mPosition = 0;
        showCurrent();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    public void startViewAnimator() {
        if (!mRunning) {
            mRunning = true;
            mHandler.postDelayed(mNext, INTERVAL);
        }
    }

    public void stopViewAnimator() {
        mRunning = false;
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopViewAnimator();
    }

    private void showCurrent() {
        mTextView.setText(mPosition < mDatas.size() ? mDatas.get(mPosition) : "");
    }
}
