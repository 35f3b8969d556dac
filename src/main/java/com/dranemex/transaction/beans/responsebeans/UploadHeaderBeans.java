package com.dranemex.transaction.beans.responsebeans;

public class UploadHeaderBeans {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avatar1;

        public String getAvatar1() {
            return avatar1;
        }
    }
}
