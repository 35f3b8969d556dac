/*
 * Shows short messages through one shared Toast built on the application context, so each new
 * message replaces the text of the same Toast instead of stacking another one. getInstance creates
 * the singleton lazily, and destory cancels the Toast and clears both references so the next
 * getInstance builds a fresh one.
 */
package com.dranemex.transaction.utils;

import android.content.Context;
import android.widget.Toast;

import com.dranemex.transaction.application.MyApplication;

/**
 * @description Toast显示
 */

public class ToastUtils {
    private static ToastUtils mToastUtils;
    private Toast mToast;

    private ToastUtils(Context context) {
        // The application context is used so the singleton never holds on to an Activity.
        mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    /*** 获取Toast实例 */
    public static synchronized ToastUtils getInstance() {
        if (mToastUtils == null) {
            mToastUtils = new ToastUtils(MyApplication.getInstance());
        }
        return mToastUtils;
    }

    /*** 弹出Toast信息 */
    public void showToast(int resId) {
        mToast.setText(resId);
        mToast.show();
    }

    public void showToast(String str) {
        mToast.setText(str);
        mToast.show();
    }

    /*** 销毁Toast */
    public void destory() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        // Clearing the singleton makes getInstance build a new ToastUtils, since this one's Toast
        // is gone.
        mToastUtils = null;
    }
}
