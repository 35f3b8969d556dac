/*
 * Adapts NetWaitDialog to EasyHttp's IProgressDialog interface, capturing the given context; every
 * getDialog call constructs a fresh NetWaitDialog with the NetWaitDialogStyle theme.
 */
package com.dranemex.transaction.utils;

import android.app.Dialog;
import android.content.Context;

import com.zhouyou.http.subsciber.IProgressDialog;
import com.dranemex.transaction.R;
import com.dranemex.transaction.view.NetWaitDialog;

/**
 * Description ：等待界面工具类
 */
public class NetWaitUtil {

    public static IProgressDialog createDialog(Context mContext) {
        return new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                return new NetWaitDialog(mContext, R.style.NetWaitDialogStyle);
            }
        };
    }

}
