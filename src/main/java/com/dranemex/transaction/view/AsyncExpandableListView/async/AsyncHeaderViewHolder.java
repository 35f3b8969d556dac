/*
 * Provides a header ViewHolder whose click listener forwards the stored group ordinal to the
 * owning list view's onGroupClicked. The list keeps that ordinal current whenever the row is
 * rebound.
 */
package com.dranemex.transaction.view.AsyncExpandableListView.async;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 组头；点击组头展开或收起这一组。行被复用到别的组时，列表会更新 groupOrdinal。
 * 实现 AsyncExpandableListView.OnGroupStateChangeListener 可以收到 加载中/展开/收起 的状态。
 */
public class AsyncHeaderViewHolder extends RecyclerView.ViewHolder {
    private int mGroupOrdinal;
    private final AsyncExpandableListView<?, ?> mListView;

    public AsyncHeaderViewHolder(View itemView, int groupOrdinal, AsyncExpandableListView<?, ?> listView) {
        super(itemView);
        mGroupOrdinal = groupOrdinal;
        mListView = listView;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        });
    }

    public int getGroupOrdinal() {
        return mGroupOrdinal;
    }

    /**
     * This is package-private and is called by the list on every bind. A recycled header therefore
     * reports the group it now shows, not the one it was created for.
     */
    void setGroupOrdinal(int groupOrdinal) {
        mGroupOrdinal = groupOrdinal;
    }

    /** 点击组头：收起的组开始加载，展开的组收起，加载中不响应 */
    public void onItemClick(View v) {
        mListView.onGroupClicked(mGroupOrdinal);
    }
}
