package com.dranemex.transaction.view.alertview;

public interface OnItemClickListener {
    /**
     * @param o        点击的 AlertView
     * @param position 取消按钮为 -1，其余按钮从 0 开始（先 destructive 再 others）
     */
    void onItemClick(Object o, int position);
}
