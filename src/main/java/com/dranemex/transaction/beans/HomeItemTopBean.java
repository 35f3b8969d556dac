package com.dranemex.transaction.beans;

/**
 * 首页顶部宫格的一项：文字、图标、点击打开的网页
 */
public class HomeItemTopBean {

    private String text;
    private int icon;
    private String url;

    public HomeItemTopBean(String text, int icon, String url) {
        this.text = text;
        this.icon = icon;
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
