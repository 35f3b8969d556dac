package com.dranemex.transaction.beans.responsebeans;

import java.io.Serializable;
import java.util.List;

public class InstalledCertBean {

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

        private String id;
        // 证书主题 DN
        private String title;
        private String cert_name;
        private String cert_code;
        private String serial_num;
        private String install_name;
        private String install_card;
        private String install_phone;
        private String container_id;
        private String password;
        private long apply_time;
        private String out_trade_no;
        private long begin_time;
        private long end_time;
        private long down_time;
        // "0" 停用 "1" 启用
        private String use_status;
        // 如 "1,2,3"
        private String grant_range;
        // 0 个人 1 机构 2 法人
        private int type;
        private String award_agency;
        // 1 已下载
        private int down_status;
        // 客户端标记
        private boolean valid;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCert_name() {
            return cert_name;
        }

        public String getCert_code() {
            return cert_code;
        }

        public String getSerial_num() {
            return serial_num;
        }

        public String getInstall_name() {
            return install_name;
        }

        public String getInstall_card() {
            return install_card;
        }

        public String getInstall_phone() {
            return install_phone;
        }

        public String getContainer_id() {
            return container_id;
        }

        public String getPassword() {
            return password;
        }

        public long getApply_time() {
            return apply_time;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public long getDown_time() {
            return down_time;
        }

        public String getUse_status() {
            return use_status;
        }

        public String getGrant_range() {
            return grant_range;
        }

        public int getType() {
            return type;
        }

        public String getAward_agency() {
            return award_agency;
        }

        public int getDown_status() {
            return down_status;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }
    }
}
