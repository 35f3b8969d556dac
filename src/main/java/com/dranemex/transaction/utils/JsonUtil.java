/*
 * Parses a JSON string into an instance of the given class with Gson; any exception shows a toast
 * and yields null, so callers must check for null.
 */
package com.dranemex.transaction.utils;

import com.google.gson.Gson;

/**
 * Description ：gson相关的工具类
 */
public class JsonUtil {

    /**
     * 将Json串转换成Bean，失败时提示并返回null
     */
    public static <T> T jsonToBean(String content, Class<T> cls){
        try {
            Gson gson = new Gson();
            return gson.fromJson(content, cls);
        }catch (Exception e) {
            ToastUtils.getInstance().showToast("数据转换错误");
            return null;
        }
    }
}
