/*
 * Builds three kinds of AlertView, each with no title and the alert style: an OK-only dialog that
 * finishes its activity, a cancel-plus-OK pair, and one with buttons the caller supplies.
 */
package com.dranemex.transaction.utils;

import android.app.Activity;
import android.content.Context;

import com.dranemex.transaction.view.alertview.AlertView;
import com.dranemex.transaction.view.alertview.OnDismissListener;
import com.dranemex.transaction.view.alertview.OnItemClickListener;

/**
 * 常用的几种 AlertView；cancelable 表示能否用返回键或点外面关闭。返回的弹框要调用方自己 show()。
 */
public class AlertViewUtil {

    /** 只有一个"确定"，弹框关闭（点确定或被关闭）时结束 activity */
    public static AlertView getSingleAlertViewFinish(final Activity activity, String msg, boolean cancelable) {
        // A null item listener is passed here, so the OK button does nothing by itself; the
        // activity is finished only by the dismiss listener below.
        return new AlertView(null, msg, "确定", null, null, activity, AlertView.Style.Alert, null)
                .setCancelable(cancelable)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        activity.finish();
                    }
                });
    }

    /** "取消"(-1) 和 "确定"(0) */
    public static AlertView getDoubleAlertView(Activity activity, String msg, boolean cancelable, OnItemClickListener listener) {
        return new AlertView(null, msg, "取消", null, new String[]{"确定"}, activity, AlertView.Style.Alert, listener)
                .setCancelable(cancelable);
    }

    /**
     * 自定义按钮：cancel 可为 null；others 从 0 开始编号。
     * 取消按钮只关闭弹框，不回调 listener。
     */
    public static AlertView getAlertView(Context context, String msg, String cancel, String[] others, boolean cancelable,
                                         final OnItemClickListener listener) {
        // The wrapper drops clicks at AlertView.CANCEL_POSITION, so the listener sees only indexes
        // into others. For example, with others {"A","B"}, tapping B gives 1. A null listener
        // turns every click into a no-op.
        return new AlertView(null, msg, cancel, null, others, context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (listener != null && position != AlertView.CANCEL_POSITION) {
                    listener.onItemClick(o, position);
                }
            }
        }).setCancelable(cancelable);
    }
}
