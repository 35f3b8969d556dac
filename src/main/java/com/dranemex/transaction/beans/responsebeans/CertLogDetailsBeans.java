package com.dranemex.transaction.beans.responsebeans;

public class CertLogDetailsBeans {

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

        private String cert_title;
        private long create_time;
        private int cert_type;
        private int type;
        private String content;
        // 0 失败 1 成功
        private int result;

        public String getCert_title() {
            return cert_title;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getCert_type() {
            return cert_type;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public int getResult() {
            return result;
        }
    }
}
