/*
 * A plain RecyclerView adapter for the online-services rows. It inflates layout_item_workonline,
 * caches each row's views in WorkOnlineViewHolder, and binds icon, title style, dividers and
 * expand arrow from each WorkOnLineItemBean. The list is held by reference, so addItem and
 * removeItem change the caller's list and notify only the affected position, with no later full
 * rebind. Row clicks are passed to the listener set through setOnItemClickListener.
 */
package com.dranemex.transaction.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.WorkOnLineItemBean;

import java.util.List;

public class WorkOnlineAdapter extends RecyclerView.Adapter<WorkOnlineAdapter.WorkOnlineViewHolder> {


    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * This is the caller's list, not a copy. Any change made to it elsewhere needs a matching
     * notify call before the RecyclerView reflects it.
     */
    private List<WorkOnLineItemBean> dataList;
    /**
     * The runtime class name, used as the log tag in getItemCount.
     */
    private String TAG = this.getClass().getName();

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public WorkOnlineAdapter(Context mContext, List<WorkOnLineItemBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public List<WorkOnLineItemBean> getDataList() {
        return dataList;
    }

    /**
     * Only the inserted position is notified, so rows after it keep their old binding until they
     * are rebound. Clicks stay correct because the index is looked up when the row is tapped.
     */
    public void addItem(WorkOnLineItemBean bean, int index) {
        dataList.add(index, bean);
        notifyItemInserted(index);
    }

    public void removeItem(WorkOnLineItemBean bean) {
        // The index is taken before removal because notifyItemRemoved needs the old position.
        int index = dataList.indexOf(bean);
        dataList.remove(bean);
        notifyItemRemoved(index);
    }

    @NonNull
    @Override
    public WorkOnlineViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_workonline, viewGroup, false);
        return new WorkOnlineViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull WorkOnlineViewHolder workOnlineViewHolder, int i) {
        // Position i indexes dataList directly, so every change to the list must be followed by a
        // matching notification.
        WorkOnLineItemBean item = dataList.get(i);

        /**title icon*/
        if (item.getIcon() != -1) {
            workOnlineViewHolder.mImageIcon.setImageResource(item.getIcon());
            workOnlineViewHolder.mImageIcon.setVisibility(View.VISIBLE);
        } else {
            workOnlineViewHolder.mImageIcon.setVisibility(View.INVISIBLE);
        }
        workOnlineViewHolder.tvTitle.setText(item.getTitle());

        // The arrow tag appears only for items with a non-empty child list.
        if (item.getList() != null && item.getList().size() > 0) {
            workOnlineViewHolder.tag.setVisibility(View.VISIBLE);
        } else {
            workOnlineViewHolder.tag.setVisibility(View.GONE);
        }

        // Every branch sets both text styles and both dividers, since a holder may last have shown
        // an item of the other style.
        if (item.getStyle() == 1) {
            workOnlineViewHolder.tvTitle.setTextSize(15);
            workOnlineViewHolder.tvTitle.getPaint().setFakeBoldText(true);
            workOnlineViewHolder.sLine.setVisibility(View.GONE);
            workOnlineViewHolder.lLine.setVisibility(View.VISIBLE);
        } else {
            workOnlineViewHolder.tvTitle.setTextSize(14);
            workOnlineViewHolder.tvTitle.getPaint().setFakeBoldText(false);
            workOnlineViewHolder.lLine.setVisibility(View.GONE);
            workOnlineViewHolder.sLine.setVisibility(View.VISIBLE);
        }

        if (item.isExpand()) {
            workOnlineViewHolder.tag.setImageResource(R.mipmap.icon_down);
        } else {
            workOnlineViewHolder.tag.setImageResource(R.mipmap.icon_right);
        }


        // the bound position goes stale after addItem/removeItem, so look it up on click
        workOnlineViewHolder.itemView.setOnClickListener(view -> {
            Log.e("=============", "onBindViewHolder: ");
            mOnItemClickListener.onItemClick(dataList.indexOf(item));
        });
    }

    @Override
    public int getItemCount() {
        // The whole list is logged each time the RecyclerView asks for the count, which it does
        // repeatedly during layout.
        Log.e(TAG, "addItem: " + dataList.toString());
        return dataList.size();
    }


    /**
     * Finds the five row views once, when the holder is created, so binding does no view lookups.
     * The fields are private but are read directly by the enclosing adapter.
     */
    public class WorkOnlineViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView mImageIcon;
        private View sLine;
        private View lLine;
        private ImageView tag;

        public WorkOnlineViewHolder(@NonNull View itemView) {
            super(itemView);

            // These ids must exist in layout_item_workonline, or the matching field stays null.
            tvTitle = itemView.findViewById(R.id.tv_title);
            mImageIcon = itemView.findViewById(R.id.image_icon);
            sLine = itemView.findViewById(R.id.view_s_line);
            lLine = itemView.findViewById(R.id.view_l_line);
            tag = itemView.findViewById(R.id.image_tag);
        }
    }

}
