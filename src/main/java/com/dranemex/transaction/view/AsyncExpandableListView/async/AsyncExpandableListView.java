/*
 * Shows a grouped list whose child rows are loaded on demand. Each adapter row is one vertical
 * LinearLayout holding a header view followed by that group's item views. A header click reaches
 * onGroupClicked, which moves the group from collapsed to loading and asks the callbacks to fetch
 * items. The caller then hands the items to onFinishLoadingGroup, which marks the group expanded.
 * Per-group state lives in mStates, keyed by ordinal. State changes refresh only the visible row's
 * GroupHolder in place rather than notifying the adapter.
 */
package com.dranemex.transaction.view.AsyncExpandableListView.async;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dranemex.transaction.view.AsyncExpandableListView.CollectionView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 可展开的分组列表，子项异步加载：点击组头 → callbacks.onStartLoadingGroup(组号)，
 * 数据回来后调用 onFinishLoadingGroup(组号, 子项) 才展开显示。
 * 每一组（组头 + 子项）是 RecyclerView 的一行：一个竖直的 LinearLayout，
 * 所以 getLayoutManager().findViewByPosition(组号) 拿到的就是这一组的 LinearLayout。
 */
public class AsyncExpandableListView<H, C> extends CollectionView<H, C> {
    /**
     * COLLAPSED is 0, the value SparseIntArray.get returns for a missing key. bindItems and
     * notifyState call get without a default, so any group with no entry reads as collapsed.
     */
    private static final int STATE_COLLAPSED = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EXPANDED = 2;

    private AsyncExpandableListViewCallbacks<H, C> mCallbacks;
    /** 组号 → 状态，没有记录的是收起 */
    private final SparseIntArray mStates = new SparseIntArray();

    public AsyncExpandableListView(Context context) {
        this(context, null);
    }

    public AsyncExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsyncExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The adapter is attached in the constructor, so the inherited updateInventory and
        // addGroup always find one to notify.
        setAdapter(new GroupAdapter());
    }

    /** 要在放数据之前设置 */
    public void setCallbacks(AsyncExpandableListViewCallbacks<H, C> callbacks) {
        mCallbacks = callbacks;
    }

    /** 新数据的组都是收起的 */
    @Override
    public void updateInventory(Inventory<H, C> inventory) {
        // States are cleared before the super call because super triggers notifyDataSetChanged.
        // Rows then rebind with every group read as collapsed.
        mStates.clear();
        super.updateInventory(inventory);
    }

    /** 子项加载完成（可以为空），展开这一组 */
    public void onFinishLoadingGroup(int groupOrdinal, List<C> items) {
        // An ordinal with no group, for example after the inventory was replaced while loading, is
        // ignored, and items are not stored anywhere.
        InventoryGroup<H, C> group = mInventory.findGroup(groupOrdinal);
        if (group == null) {
            return;
        }
        group.setItems(items);
        mStates.put(groupOrdinal, STATE_EXPANDED);
        // When the row is off screen the holder is null, but the items and the EXPANDED state are
        // already saved, so the row shows them when it is next bound.
        GroupHolder holder = findGroupHolder(group);
        if (holder != null) {
            // 只更新子项和状态，不重新绑定组头（使用方可能已改过组头上的视图）
            holder.bindItems(group);
            holder.notifyState(group);
        }
    }

    void onGroupClicked(int groupOrdinal) {
        InventoryGroup<H, C> group = mInventory.findGroup(groupOrdinal);
        if (group == null || mCallbacks == null) {
            return;
        }
        // The transitions are: collapsed goes to loading and starts a load, expanded goes to
        // collapsed, and loading ignores the click. For example, clicking an expanded group 3
        // stores COLLAPSED for 3 and calls no callback.
        int state = mStates.get(groupOrdinal, STATE_COLLAPSED);
        if (state == STATE_LOADING) {
            return;
        }
        mStates.put(groupOrdinal, state == STATE_COLLAPSED ? STATE_LOADING : STATE_COLLAPSED);
        // The row is refreshed before onStartLoadingGroup runs. If the callback calls
        // onFinishLoadingGroup synchronously, that later call overwrites LOADING with EXPANDED and
        // refreshes the row again, so the final view is still correct.
        GroupHolder holder = findGroupHolder(group);
        if (holder != null) {
            holder.bindItems(group);
            holder.notifyState(group);
        }
        if (state == STATE_COLLAPSED) {
            mCallbacks.onStartLoadingGroup(groupOrdinal);
        }
    }

    private GroupHolder findGroupHolder(InventoryGroup<H, C> group) {
        // The layout position is the group's list index, not its ordinal. findViewByPosition gives
        // null for rows that are not currently laid out.
        View row = getLayoutManager().findViewByPosition(mInventory.indexOf(group));
        return row == null ? null : (GroupHolder) getChildViewHolder(row);
    }

    private class GroupAdapter extends RecyclerView.Adapter<GroupHolder> {
        @Override
        public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new GroupHolder(row);
        }

        @Override
        public void onBindViewHolder(GroupHolder holder, int position) {
            holder.bind(mInventory.getGroup(position));
        }

        @Override
        public int getItemCount() {
            return mInventory.getGroupCount();
        }
    }

    /** 一组对应的一行：组头在最上面，下面是子项 */
    private class GroupHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mRow;
        private AsyncHeaderViewHolder mHeader;
        private final List<RecyclerView.ViewHolder> mItems = new ArrayList<>();

        GroupHolder(LinearLayout row) {
            super(row);
            mRow = row;
        }

        /**
         * Each holder creates its header view once and reuses it for whatever group it is bound to
         * next. The header goes in at child index 0 so it stays above item views added later.
         * setGroupOrdinal retargets a recycled header so its clicks act on the new group.
         */
        void bind(InventoryGroup<H, C> group) {
            int ordinal = group.getOrdinal();
            if (mHeader == null) {
                mHeader = mCallbacks.newCollectionHeaderView(getContext(), ordinal, mRow);
                mRow.addView(mHeader.itemView, 0);
            }
            mHeader.setGroupOrdinal(ordinal);
            mCallbacks.bindCollectionHeaderView(getContext(), mHeader, ordinal, group.getHeaderItem());
            bindItems(group);
            notifyState(group);
        }

        /** 展开时显示子项，否则隐藏；子项视图按需创建并复用 */
        void bindItems(InventoryGroup<H, C> group) {
            int ordinal = group.getOrdinal();
            // Only an expanded group shows its items. A collapsed or loading group binds an empty
            // list, which hides every existing item view.
            List<C> items = mStates.get(ordinal) == STATE_EXPANDED
                    ? group.getItems() : Collections.<C>emptyList();
            for (int i = 0; i < items.size(); i++) {
                // The item-view pool grows by one whenever the index reaches its size, so views
                // are created only the first time a group needs that many.
                if (i == mItems.size()) {
                    RecyclerView.ViewHolder item = mCallbacks.newCollectionItemView(getContext(), ordinal, mRow);
                    mItems.add(item);
                    mRow.addView(item.itemView);
                }
                RecyclerView.ViewHolder item = mItems.get(i);
                item.itemView.setVisibility(View.VISIBLE);
                mCallbacks.bindCollectionItemView(getContext(), item, ordinal, items.get(i));
            }
            // Extra pooled views are hidden with GONE rather than removed, so they can be reused.
            // For example, a row that showed 3 items and is rebound to a group with 1 item keeps
            // views 1 and 2, both GONE.
            for (int i = items.size(); i < mItems.size(); i++) {
                mItems.get(i).itemView.setVisibility(View.GONE);
            }
        }

        void notifyState(InventoryGroup<H, C> group) {
            // State callbacks go only to headers that implement OnGroupStateChangeListener; other
            // headers get nothing.
            if (!(mHeader instanceof OnGroupStateChangeListener)) {
                return;
            }
            OnGroupStateChangeListener listener = (OnGroupStateChangeListener) mHeader;
            int state = mStates.get(group.getOrdinal());
            if (state == STATE_LOADING) {
                listener.onGroupStartExpending();
            } else if (state == STATE_EXPANDED) {
                listener.onGroupExpanded();
            } else {
                listener.onGroupCollapsed();
            }
        }
    }

    /** 组的状态变化，由组头 ViewHolder 实现 */
    public interface OnGroupStateChangeListener {
        /** 开始加载子项 */
        void onGroupStartExpending();

        /** 子项已显示 */
        void onGroupExpanded();

        /** 已收起 */
        void onGroupCollapsed();
    }
}
