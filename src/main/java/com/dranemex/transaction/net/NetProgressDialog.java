/*
 * Gives the HTTP library a factory whose single method builds a new ProgressDialog with a wait
 * message each time it is called.
 */
package com.dranemex.transaction.net;

import android.app.ProgressDialog;
import android.content.Context;

import com.zhouyou.http.subsciber.IProgressDialog;

public class NetProgressDialog {
    public static IProgressDialog getDialog(Context context)
    {
        return () -> {
            ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage("请稍候...");
            return pd;
        };
    }
}
