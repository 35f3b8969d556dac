package com.dranemex.transaction.beans.responsebeans;

import java.io.Serializable;

/** 二维码内容 {"url":…,"guid":…} */
public class RQCBeans implements Serializable {

    private String url;
    private String guid;

    public String getUrl() {
        return url;
    }

    public String getGuid() {
        return guid;
    }
}
