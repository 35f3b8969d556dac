package com.dranemex.transaction.beans.responsebeans;

import java.io.Serializable;

public class LoginBeans implements Serializable {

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

        // 1 管理员
        private int admin;
        private UserBean user;

        public int getAdmin() {
            return admin;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean implements Serializable {

            private int id;
            private String api_token;
            private String name;
            private String phone_num;
            private String avatar;
            private String id_num;

            public int getId() {
                return id;
            }

            public String getApi_token() {
                return api_token;
            }

            public String getName() {
                return name;
            }

            public String getPhone_num() {
                return phone_num;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getId_num() {
                return id_num;
            }
        }
    }
}
