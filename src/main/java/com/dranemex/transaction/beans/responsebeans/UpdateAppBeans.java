package com.dranemex.transaction.beans.responsebeans;

public class UpdateAppBeans {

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

        private String version;
        // 1 强制
        private int force_upgrade;
        private String remarks;
        private String soft_url;

        public String getVersion() {
            return version;
        }

        public int getForce_upgrade() {
            return force_upgrade;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSoft_url() {
            return soft_url;
        }
    }
}
