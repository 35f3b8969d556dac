/*
 * Response model holding a code, a msg and a list of DataBean rows, plus a top-level ID_number,
 * name and selected flag. Both the outer class and the nested DataBean implement Serializable, so
 * a whole response with its rows can be written with Java serialization, for example into a
 * Bundle. This works only if the list object stored in data is itself serializable. Each field is
 * exposed through a plain getter and setter with no checks.
 */
package com.dranemex.transaction.beans.responsebeans;

import java.io.Serializable;
import java.util.List;

public class AddCertListBeans  implements Serializable {

    /**
     * code is 0 until it is set, so a missing value reads the same as a real 0.
     */
    private int code;
    private String msg;
    private String ID_number;
    private boolean selected;
    /**
     * Null until set; getData returns the stored list itself, so changes made through that list
     * change this bean.
     */
    private List<DataBean> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Declared after its accessors; where a field is declared in a Java class does not affect the
     * methods that use it.
     */
    private String name;

    public String getID_number() {
        return ID_number;
    }

    public void setID_number(String ID_number) {
        this.ID_number = ID_number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so rows can be created without an outer instance; it must stay Serializable because
     * serializing the outer object writes every element of data.
     */
    public static class DataBean implements Serializable {

        private String Out_Trade_No;
        private String User_Code;
        private String User_Email;
        private String User_Country;
        private String QiYe_Name;
        private String QiYe_Code;
        private String ShenQing_Time;
        private String User_Phone_Number;
        private String Cert_ShouQuan_GeShu;
        private String User_Province;
        private String User_City;
        private String Business_Type_Id;
        /**
         * Every row value is a String, Valid_Months included, so any numeric use needs parsing by
         * the caller.
         */
        private String Valid_Months;
        /**
         * A per-row flag, independent of the outer selected; it starts false and changes only
         * through setSelected.
         */
        private boolean selected;


        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getOut_Trade_No() {
            return Out_Trade_No;
        }

        public void setOut_Trade_No(String Out_Trade_No) {
            this.Out_Trade_No = Out_Trade_No;
        }

        public String getUser_Name() {
            return User_Name;
        }

        public void setUser_Name(String user_Name) {
            User_Name = user_Name;
        }

        /**
         * Declared among the accessors, but it is an ordinary field like the others and is
         * serialized with the row.
         */
        private String User_Name;

        public String getUser_Code() {
            return User_Code;
        }

        public void setUser_Code(String User_Code) {
            this.User_Code = User_Code;
        }

        public String getUser_Email() {
            return User_Email;
        }

        public void setUser_Email(String User_Email) {
            this.User_Email = User_Email;
        }

        public String getUser_Country() {
            return User_Country;
        }

        public void setUser_Country(String User_Country) {
            this.User_Country = User_Country;
        }

        public String getQiYe_Name() {
            return QiYe_Name;
        }

        public void setQiYe_Name(String QiYe_Name) {
            this.QiYe_Name = QiYe_Name;
        }

        public String getQiYe_Code() {
            return QiYe_Code;
        }

        public void setQiYe_Code(String QiYe_Code) {
            this.QiYe_Code = QiYe_Code;
        }

        public String getShenQing_Time() {
            return ShenQing_Time;
        }

        public void setShenQing_Time(String ShenQing_Time) {
            this.ShenQing_Time = ShenQing_Time;
        }

        public String getUser_Phone_Number() {
            return User_Phone_Number;
        }

        public void setUser_Phone_Number(String User_Phone_Number) {
            this.User_Phone_Number = User_Phone_Number;
        }

        public String getCert_ShouQuan_GeShu() {
            return Cert_ShouQuan_GeShu;
        }

        public void setCert_ShouQuan_GeShu(String Cert_ShouQuan_GeShu) {
            this.Cert_ShouQuan_GeShu = Cert_ShouQuan_GeShu;
        }

        public String getUser_Province() {
            return User_Province;
        }

        public void setUser_Province(String User_Province) {
            this.User_Province = User_Province;
        }

        public String getUser_City() {
            return User_City;
        }

        public void setUser_City(String User_City) {
            this.User_City = User_City;
        }

        public String getBusiness_Type_Id() {
            return Business_Type_Id;
        }

        public void setBusiness_Type_Id(String Business_Type_Id) {
            this.Business_Type_Id = Business_Type_Id;
        }

        public String getValid_Months() {
            return Valid_Months;
        }

        public void setValid_Months(String Valid_Months) {
            this.Valid_Months = Valid_Months;
        }
    }
}
