/*
 * Reads this app's version name from the package manager and returns an empty string when the
 * lookup of its own package fails.
 */
package com.dranemex.transaction.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppTools {

    /** 当前应用的版本名，如 1.1.0 */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
