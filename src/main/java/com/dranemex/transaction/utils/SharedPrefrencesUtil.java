/*
 * Stores, reads and removes single values in a named private SharedPreferences file. The typed put
 * or get method is chosen by the simple class name of the value or default, and only Integer,
 * Boolean, String, Float and Long are handled.
 */
package com.dranemex.transaction.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description : Shared相关操作的工具类
 */

public class SharedPrefrencesUtil {

    /**
     * 存储Integer、Boolean、String、Float、Long类型数据
     */
    public static void saveData(Context context, String name, String key, Object value) {
        try {
            // A null value throws here and the catch swallows it, so nothing is written; a value
            // of any other type matches no branch and the commit writes no change.
            String type = value.getClass().getSimpleName();
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            // Changes are written with commit, which blocks until saved, unlike removeData, which
            // uses apply.
            SharedPreferences.Editor edit = sharedPreferences.edit();

            if ("Integer".equals(type)) {
                edit.putInt(key, (Integer) value);
            } else if ("Boolean".equals(type)) {
                edit.putBoolean(key, (Boolean) value);
            } else if ("String".equals(type)) {
                edit.putString(key, (String) value);
            } else if ("Float".equals(type)) {
                edit.putFloat(key, (Float) value);
            } else if ("Long".equals(type)) {
                edit.putLong(key, (Long) value);
            }
            //提交当前数据
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存取数据
     * @param defaultObject 默认值
     */
    public static <T> T getData(Context context, String name, String key, Object defaultObject){
        // The default decides the type; for example, LoginSp.getBoolean passes a Boolean, so the
        // Boolean branch runs. The result is cast to T unchecked, so a caller expecting another
        // type fails with a ClassCastException where it uses the value.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        if ("Integer".equals(type)) {
            return (T)(Integer)sharedPreferences.getInt(key, (Integer)defaultObject);
        } else if ("Boolean".equals(type)) {
            return (T)(Boolean) sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("String".equals(type)) {
            return (T)sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Float".equals(type)) {
            return (T)(Float)sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return (T)(Long)sharedPreferences.getLong(key, (Long) defaultObject);
        }
        // Reached only for default types outside the five handled ones, such as Double.
        throw new RuntimeException("get SharedPrefrences error!!");
    }

    /**
     * 删除某项保存
     */
    public static void removeData(Context context, String name, String key) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.remove(key);
            // apply queues the write and returns without waiting for it to reach disk.
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
