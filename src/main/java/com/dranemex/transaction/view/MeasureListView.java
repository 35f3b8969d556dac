/*
 * A ListView whose height is never capped by its parent's measure spec.
 */
package com.dranemex.transaction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MeasureListView extends ListView {


    public MeasureListView(Context context) {
        super(context);
    }

    public MeasureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 按全部条目高度测量，便于嵌套在滚动布局中
        int expendSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The top two bits of a MeasureSpec hold the mode, so the size is shifted right by two to
        // 536870911, which fits.
        super.onMeasure(widthMeasureSpec, expendSpec);
    }
}
