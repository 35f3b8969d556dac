/*
 * Reads and writes single values in the shared preference file named userData through
 * SharedPrefrencesUtil, using the application instance as context.
 */
package com.dranemex.transaction.utils;

import com.dranemex.transaction.application.MyApplication;

public class LoginSp {

    public static void save(String key, String value) {
        SharedPrefrencesUtil.saveData(MyApplication.getInstance(), "userData", key, value);
    }

    public static String get(String key) {
        // The String default selects the String branch of getData and is returned when the key is
        // absent.
        return (String) SharedPrefrencesUtil.getData(MyApplication.getInstance(), "userData", key, "");
    }

    public static void remove(String key) {
        SharedPrefrencesUtil.removeData(MyApplication.getInstance(), "userData", key);
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPrefrencesUtil.saveData(MyApplication.getInstance(), "userData", key, value);
    }

    public static boolean getBoolean(String key) {
        // Returns false when the key is absent.
        return (Boolean)SharedPrefrencesUtil.getData(MyApplication.getInstance(), "userData", key, false);
    }
}
