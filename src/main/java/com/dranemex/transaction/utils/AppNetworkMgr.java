/*
 * Reports whether the device has a connected active network, answering false instead of failing
 * when any step yields null.
 */
package com.dranemex.transaction.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppNetworkMgr {

    /** 当前是否有可用网络（不提示，调用处自己决定） */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // Going through the application context keeps the service lookup from being tied to an
        // activity.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
