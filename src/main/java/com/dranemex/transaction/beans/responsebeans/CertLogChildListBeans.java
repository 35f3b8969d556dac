package com.dranemex.transaction.beans.responsebeans;

import java.util.List;

public class CertLogChildListBeans {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String user_name;
        private String cert_title;
        // 0-10 操作类型
        private int type;
        private String content;
        private long create_time;
        // 客户端序号，不来自服务器
        private int num;

        public int getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCert_title() {
            return cert_title;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
