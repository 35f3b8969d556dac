/*
 * Keeps the data for a grouped vertical list: an Inventory holds an ordered list of groups, and
 * each group has one header value and a list of child values. Row position n in the RecyclerView
 * is the group at index n. Each group also carries a fixed ordinal, and getHeader looks groups up
 * by that ordinal rather than by position. Subclasses supply the adapter and bind rows from
 * mInventory. updateInventory and addGroup change the data and then notify whatever adapter is
 * attached.
 */
package com.dranemex.transaction.view.AsyncExpandableListView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表的数据部分：一个 Inventory 里按顺序放若干组（InventoryGroup，组头 H + 子项 C），
 * 列表里的第 n 行就是 Inventory 里的第 n 组。显示由子类的 adapter 负责。
 */
public class CollectionView<H, C> extends RecyclerView {
    /**
     * Starts as an empty inventory, so an adapter reading it before any data arrives sees zero
     * groups instead of null.
     */
    protected Inventory<H, C> mInventory = new Inventory<>();

    public CollectionView(Context context) {
        this(context, null);
    }

    public CollectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A LinearLayoutManager built with only a context lays rows out vertically, so groups
        // stack top to bottom.
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** 换成新的数据并整体刷新 */
    public void updateInventory(Inventory<H, C> inventory) {
        // The passed inventory is kept by reference, not copied, so later edits the caller makes
        // to it show up on the next bind.
        mInventory = inventory;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** 在末尾加一组（已在 Inventory 里的组只刷新那一行） */
    public void addGroup(InventoryGroup<H, C> group) {
        // InventoryGroup does not override equals, so contains compares identity: the same group
        // object is never appended twice, but an equal-looking new group is.
        if (!mInventory.groups.contains(group)) {
            mInventory.groups.add(group);
        }
        if (getAdapter() != null) {
            // The inserted position is the group's list index after the append; for a newly
            // appended group it is the last index.
            getAdapter().notifyItemInserted(mInventory.groups.indexOf(group));
        }
    }

    /** 组头数据，没有这一组时为 null */
    public H getHeader(int groupOrdinal) {
        InventoryGroup<H, C> group = mInventory.findGroup(groupOrdinal);
        return group == null ? null : group.getHeaderItem();
    }

    public static class Inventory<H, C> {
        private final List<InventoryGroup<H, C>> groups = new ArrayList<>();

        /** 新建一组加到末尾，ordinal 是它的编号 */
        public InventoryGroup<H, C> newGroup(int ordinal) {
            InventoryGroup<H, C> group = new InventoryGroup<>(ordinal);
            groups.add(group);
            return group;
        }

        public void clear() {
            groups.clear();
        }

        public int getGroupCount() {
            return groups.size();
        }

        /** 第 position 行的组 */
        public InventoryGroup<H, C> getGroup(int position) {
            return groups.get(position);
        }

        public int indexOf(InventoryGroup<H, C> group) {
            return groups.indexOf(group);
        }

        /**
         * This is a linear scan that returns the first group with a matching ordinal. Ordinals are
         * not checked for uniqueness. It returns null when no group matches, which is how callers
         * detect stale or unknown ordinals.
         */
        public InventoryGroup<H, C> findGroup(int ordinal) {
            for (InventoryGroup<H, C> group : groups) {
                if (group.getOrdinal() == ordinal) {
                    return group;
                }
            }
            return null;
        }
    }

    public static class InventoryGroup<H, C> {
        private final int ordinal;
        private H headerItem;
        private List<C> items = new ArrayList<>();

        public InventoryGroup(int ordinal) {
            this.ordinal = ordinal;
        }

        public int getOrdinal() {
            return ordinal;
        }

        public H getHeaderItem() {
            return headerItem;
        }

        public void setHeaderItem(H headerItem) {
            this.headerItem = headerItem;
        }

        public List<C> getItems() {
            return items;
        }

        public void setItems(List<C> items) {
            // Null is replaced with an empty list, so getItems never returns null, because the
            // field also starts as an empty list.
            this.items = items == null ? new ArrayList<C>() : items;
        }
    }
}
