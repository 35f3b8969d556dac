package com.dranemex.transaction.beans;

/**
 * 首页底部列表的一项：标题、副标题、图片、点击打开的网页
 */
public class HomeItemBotBean {

    private String title;
    private String subTitle;
    private int resource;
    private String url;

    public HomeItemBotBean(String title, String subTitle, int resource, String url) {
        this.title = title;
        this.subTitle = subTitle;
        this.resource = resource;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getResource() {
        return resource;
    }

    public String getUrl() {
        return url;
    }
}
