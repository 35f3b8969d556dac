package com.dranemex.transaction.beans.responsebeans;

public class LogAndCertNumBeans {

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

        private int certnum;
        private int lognum;

        public int getCertnum() {
            return certnum;
        }

        public int getLognum() {
            return lognum;
        }
    }
}
