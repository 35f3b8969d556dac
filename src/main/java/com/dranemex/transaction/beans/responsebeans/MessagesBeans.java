package com.dranemex.transaction.beans.responsebeans;

import java.util.List;

public class MessagesBeans {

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
        // 2000-2011
        private int type;
        // 0 未读 1 已读
        private int deal;
        private String title;
        private long create_time;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getDeal() {
            return deal;
        }

        public String getTitle() {
            return title;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
