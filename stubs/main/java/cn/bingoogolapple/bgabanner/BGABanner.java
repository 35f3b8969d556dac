// Stand-in for BGABanner (cn.bingoogolapple.bgabanner): image pages filled by an Adapter, shown in turn, taps told to a Delegate.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {

    /** 每页停留的时间 */
    private static final int INTERVAL = 3000;

    public interface Delegate {
        void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position);
    }

    public interface Adapter {
        void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<View> mPages = new ArrayList<>();
    private Delegate mDelegate;
    private Adapter mAdapter;
    private int mCurrent;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            showPage((mCurrent + 1) % mPages.size());
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    /** 每个 model 一页；tips 为页面说明文字，这里不显示 */
    public void setData(List<? extends Object> models, @Nullable List<String> tips) {
        mHandler.removeCallbacks(mNext);
        removeAllViews();
        mPages.clear();
        for (int i = 0; i < models.size(); i++) {
            final Object model = models.get(i);
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onBannerItemClick(BGABanner.this, v, model, position);
                    }
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mPages.add(page);
            if (mAdapter != null) {
                mAdapter.fillBannerItem(this, page, model, position);
            }
        }
        if (!mPages.isEmpty()) {
            showPage(0);
        }
        if (mPages.size() > 1) {
            mHandler.postDelayed(mNext, INTERVAL);
        }
    }

    /**
     * Pages are switched by hiding all but one, with no sliding and no page indicator, unlike
     * BGABanner, which pages through a ViewPager.
     */
    private void showPage(int position) {
        mCurrent = position;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mNext);
        if (mPages.size() > 1) {
            mHandler.postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mNext);
    }
}
