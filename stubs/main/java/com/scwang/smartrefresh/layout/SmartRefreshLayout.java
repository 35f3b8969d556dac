// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a layout around one content view;
// pulling down at the top calls onRefresh, pulling up at the end calls onLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop;
    // 手指移动超过这个距离松开才触发
    private final int mTriggerDistance;
    private float mDownY;
    private int mPull = PULL_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only FrameLayout. SmartRefreshLayout's own srl attributes, such as
     * enabling load-more, are ignored in this stub.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshListener == null) {
            return false;
        }
        holdContent(PULL_DOWN);
        mRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        resetContent();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        resetContent();
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void resetContent() {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    /** 刷新或加载期间内容让出头部/底部的位置，finish 时复位 */
    private void holdContent(int pull) {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(pull * mTriggerDistance / 2f);
        }
    }

    /** 按手指移动方向判断是下拉刷新还是上拉加载 */
    private int pullOf(float dy) {
        View content = getContent();
        if (content == null) {
            return PULL_NONE;
        }
        if (dy > mTouchSlop && mRefreshListener != null && !content.canScrollVertically(-1)) {
            return PULL_DOWN;
        }
        if (dy < -mTouchSlop && mLoadMoreListener != null && !content.canScrollVertically(1)) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    mPull = pullOf(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mPull != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    mPull = pullOf(dy);
                }
                View content = getContent();
                if (content != null && (mPull == PULL_DOWN && dy > 0 || mPull == PULL_UP && dy < 0)) {
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int pull = mPull;
                mPull = PULL_NONE;
                resetContent();
                if (pull == PULL_DOWN && dy >= mTriggerDistance) {
                    holdContent(PULL_DOWN);
                    mRefreshListener.onRefresh(this);
                } else if (pull == PULL_UP && -dy >= mTriggerDistance) {
                    holdContent(PULL_UP);
                    mLoadMoreListener.onLoadMore(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPull = PULL_NONE;
                resetContent();
                return true;
            default:
                return true;
        }
    }
}
