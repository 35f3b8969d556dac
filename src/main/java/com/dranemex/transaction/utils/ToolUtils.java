/*
 * Helpers for Activity screens. createProgressBar adds a hidden, centered ProgressBar to the
 * Activity's content root and hands it back for the caller to show. isShouldHideKeyboard checks
 * whether a touch landed outside the focused EditText, which tells the caller to dismiss the soft
 * keyboard.
 */
package com.dranemex.transaction.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * @description 工具类
 */

public class ToolUtils {

    /*** 控制Progress */
    public static ProgressBar createProgressBar(Activity activity, Drawable drawable) {
        // This assumes the content root is a FrameLayout, because the layout params built below
        // are FrameLayout params.
        FrameLayout layout = activity.findViewById(android.R.id.content);

        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;

        ProgressBar bar = new ProgressBar(activity);
        // The bar starts GONE, so the caller must make it visible when work begins.
        bar.setVisibility(View.GONE);
        bar.setLayoutParams(params);
        if (drawable != null) {
            bar.setIndeterminateDrawable(drawable);
        }

        // The bar is added as the last child of the content root, so it is drawn over the page.
        layout.addView(bar);

        return bar;
    }

    /*** 软键盘管理 */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only an EditText can keep the keyboard open. Any other view, or null, returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The inequalities are strict, so a touch exactly on an edge counts as outside.
            // Example: an EditText at (100, 200) that is 300 by 50 gives the box 100–400 by
            // 200–250. A touch at (150, 220) returns false, and one at (50, 220) returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    private static boolean isEmojiCharacter(char codePoint) {
        // Returns true when the char equals one of the four single values listed or falls within
        // one of the listed ranges.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }
}
