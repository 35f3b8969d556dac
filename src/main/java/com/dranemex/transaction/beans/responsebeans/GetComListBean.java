package com.dranemex.transaction.beans.responsebeans;

import java.util.List;

public class GetComListBean {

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

        private String company_name;
        private String company_code;

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_code() {
            return company_code;
        }
    }
}
