/*
 * Converts between dp and pixels using the display density and rounds to the nearest integer; for
 * example, 10 dp at density 2.75 gives (int)(27.5+0.5) = 28.
 */
package com.dranemex.transaction.utils;

import android.content.Context;

public class DensityUtils {

    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** px 转 dp */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
