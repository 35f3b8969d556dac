package com.dranemex.transaction.beans;

import java.util.List;

/**
 * 网上办事列表的一项（WorkOnlineAdapter、WorkOnNetAdapter）
 */
public class WorkOnLineItemBean {

    // 图标资源，-1 表示没有
    private int icon;
    private String title;
    // 子项
    private List<WorkOnLineItemBean> list;
    // 1 为标题行
    private int style;
    private boolean expand;

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public List<WorkOnLineItemBean> getList() {
        return list;
    }

    public int getStyle() {
        return style;
    }

    public boolean isExpand() {
        return expand;
    }
}
