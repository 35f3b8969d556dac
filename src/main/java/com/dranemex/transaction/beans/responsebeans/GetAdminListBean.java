package com.dranemex.transaction.beans.responsebeans;

import java.util.List;

public class GetAdminListBean {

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

        private String phone;
        // 客户端选中状态
        private boolean select;

        public String getPhone() {
            return phone;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
