/*
 * Lets the list view ask its user for item loading and for creating and binding header and item
 * views. onStartLoadingGroup answers a header click, and the other methods are called while a row
 * is bound.
 */
package com.dranemex.transaction.view.AsyncExpandableListView.async;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * AsyncExpandableListView 向使用方要数据和视图
 */
public interface AsyncExpandableListViewCallbacks<H, C> {

    /** 某组被展开，开始加载子项；加载完调用 AsyncExpandableListView.onFinishLoadingGroup */
    void onStartLoadingGroup(int groupOrdinal);

    /**
     * The returned holder must be an AsyncHeaderViewHolder built with this list view, because its
     * click handler is what calls back into the list.
     */
    AsyncHeaderViewHolder newCollectionHeaderView(Context context, int groupOrdinal, ViewGroup parent);

    RecyclerView.ViewHolder newCollectionItemView(Context context, int groupOrdinal, ViewGroup parent);

    void bindCollectionHeaderView(Context context, AsyncHeaderViewHolder holder, int groupOrdinal, H headerItem);

    void bindCollectionItemView(Context context, RecyclerView.ViewHolder holder, int groupOrdinal, C item);
}
