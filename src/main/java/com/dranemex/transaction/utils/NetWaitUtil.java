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
        IProgressDialog mProgressDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                Dialog netWaitDialog = new NetWaitDialog(mContext, R.style.NetWaitDialogStyle);
                return netWaitDialog;
            }
        };
        return mProgressDialog;
    }

}
