package com.dranemex.transaction.beans.responsebeans;

import com.google.gson.Gson;

import java.util.List;

public class CertLoginBean {

    // 200 成功
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 存的是它的 JSON，NetWorkFragment 再用 Gson 读回 */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class DataBean {

        private int sequence;

        public int getSequence() {
            return sequence;
        }
    }
}
