package com.dranemex.transaction.beans.responsebeans;

import java.io.Serializable;

public class CertDetailsBeans implements Serializable {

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

    public static class DataBean implements Serializable {

        private CertBean cert;
        private CertOrderBean certOrder;

        public CertBean getCert() {
            return cert;
        }

        public CertOrderBean getCertOrder() {
            return certOrder;
        }

        public static class CertBean implements Serializable {

            private int id;
            // 0 个人 1 机构 2 法人
            private int type;
            private String serial_num;
            private long begin_time;
            private long end_time;
            // 0 表示未下载
            private long down_time;
            private String award_agency;
            // 证书主题 DN
            private String title;
            private String password;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getSerial_num() {
                return serial_num;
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

            public String getAward_agency() {
                return award_agency;
            }

            public String getTitle() {
                return title;
            }

            public String getPassword() {
                return password;
            }
        }

        public static class CertOrderBean implements Serializable {

            private String install_name;
            private String user_name;
            private String seal_image_url;

            public String getInstall_name() {
                return install_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getSeal_image_url() {
                return seal_image_url;
            }
        }
    }
}
