/*
 * Extends ScrollView to pass the current horizontal and vertical scroll offsets to one optional
 * listener on every scroll change, after ScrollView has handled the change itself.
 */
package com.dranemex.transaction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能把滚动位置回调出去的 ScrollView
 */
public class MyScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, the scroll change is handled only by ScrollView.
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t);
        }
    }

    public interface OnScrollListener {
        /** x、y 为当前滚动位置 */
        void onScroll(int x, int y);
    }
}
