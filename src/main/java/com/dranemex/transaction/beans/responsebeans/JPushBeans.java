/*
 * Plain holder for twelve values of mixed string, int and long types, each with a getter and
 * setter. Unlike AddCertListBeans, it does not implement Serializable, so it cannot go through
 * Java serialization as it stands. Numeric fields read 0 and strings read null until their setters
 * run.
 */
package com.dranemex.transaction.beans.responsebeans;

public class JPushBeans   {

    private String caozuo_title;
    private String title;
    /**
     * caozuo_type and type are separate ints with their own accessors; setting one leaves the
     * other unchanged.
     */
    private int caozuo_type;
    private int type;
    /**
     * Held as a long and returned as stored; no unit conversion or formatting happens in this
     * class.
     */
    private long date;
    private String url;
    private String guid;
    private String value;
    private int status;
    private String extMessage;
    /**
     * cert_id and apply_user_id are ints, so they cannot hold values beyond the int range.
     */
    private int cert_id;
    private int apply_user_id;


    public String getCaozuo_title() {
        return caozuo_title;
    }

    public void setCaozuo_title(String caozuo_title) {
        this.caozuo_title = caozuo_title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCert_id() {
        return cert_id;
    }

    public void setCert_id(int cert_id) {
        this.cert_id = cert_id;
    }

    public int getApply_user_id() {
        return apply_user_id;
    }

    public void setApply_user_id(int apply_user_id) {
        this.apply_user_id = apply_user_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExtMessage() {
        return extMessage;
    }

    public void setExtMessage(String extMessage) {
        this.extMessage = extMessage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCaozuo_type() {
        return caozuo_type;
    }

    public void setCaozuo_type(int caozuo_type) {
        this.caozuo_type = caozuo_type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
