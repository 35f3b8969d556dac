package com.dranemex.transaction.beans.responsebeans;

public class SelectCertScanBeans {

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

        private String message;
        private String title;
        // "1"-"5"
        private String type;
        // 1 机构 2 个人
        private int certType;

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public int getCertType() {
            return certType;
        }
    }
}
