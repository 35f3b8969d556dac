package com.dranemex.transaction.beans.responsebeans;

import java.io.Serializable;
import java.util.List;

public class OrderListBean {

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

    public static class DataBean implements Serializable {

        private int id;
        private String out_trade_no;
        // 申请时间
        private long shenqing_time;
        private String user_code;
        private String container_id;
        private String user_name;
        private String install_name;
        private String install_phone;
        private String install_card;

        public int getId() {
            return id;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public long getShenqing_time() {
            return shenqing_time;
        }

        public String getUser_code() {
            return user_code;
        }

        public String getContainer_id() {
            return container_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getInstall_name() {
            return install_name;
        }

        public String getInstall_phone() {
            return install_phone;
        }

        public String getInstall_card() {
            return install_card;
        }
    }
}
