/*
 * Shows the online-services rows through BaseQuickAdapter and also keeps its own reference to the
 * list it was given. addItem and removeItem change that list, notify the single affected position,
 * and then schedule a full rebind. Each row's icon, title style, divider and arrow come from its
 * bean. A click reports the item's current index to the listener registered with
 * setOnItemClickListener.
 */
package com.dranemex.transaction.adapter;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.WorkOnLineItemBean;

import java.util.List;

/**
 * 在线办事列表Adapter
 **/
public class WorkOnNetAdapter extends BaseQuickAdapter<WorkOnLineItemBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * This is the list passed to the constructor, not a copy, so addItem and removeItem need it to
     * be non-null.
     */
    private List<WorkOnLineItemBean> dataList;

    public WorkOnNetAdapter(int layoutResId, @Nullable List<WorkOnLineItemBean> data) {
        super(layoutResId, data);
        this.dataList = data;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * index must lie in 0..size. One row is animated in, and then refresh rebinds every row so
     * that later rows redraw.
     */
    public void addItem(WorkOnLineItemBean bean, int index) {
        dataList.add(index, bean);
        notifyItemInserted(index);
        refresh();

    }


    public void removeItem(WorkOnLineItemBean bean) {
        // The index is read before removal because notifyItemRemoved needs the position the bean
        // held.
        int index = dataList.indexOf(bean);
        dataList.remove(bean);
        notifyItemRemoved(index);
        refresh();
    }

    private void refresh() {
        // The Handler posts to the calling thread's looper. notifyDataSetChanged runs 300 ms after
        // the single-item notification has been issued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 300);
    }

    public List<WorkOnLineItemBean> getDataList() {
        return dataList;
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkOnLineItemBean item) {

        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView mImageIcon = holder.getView(R.id.image_icon);
        View sLine = holder.getView(R.id.view_s_line);
        View lLine = holder.getView(R.id.view_l_line);
        ImageView tag = holder.getView(R.id.image_tag);

        // An icon of -1 means none. INVISIBLE rather than GONE keeps the icon's space, so titles
        // stay aligned.
        if (item.getIcon() != -1) {
            mImageIcon.setImageResource(item.getIcon());
            mImageIcon.setVisibility(View.VISIBLE);
        } else {
            mImageIcon.setVisibility(View.INVISIBLE);
        }
        tvTitle.setText(item.getTitle());

        if (item.getList() != null && item.getList().size() > 0) {
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }

        // Style 1 gives a 15sp bold title with the long divider, and any other style gives 14sp
        // regular with the short one. Both branches set every property because row views are
        // reused.
        if (item.getStyle() == 1) {
            tvTitle.setTextSize(15);
            tvTitle.getPaint().setFakeBoldText(true);
            sLine.setVisibility(View.GONE);
            lLine.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextSize(14);
            tvTitle.getPaint().setFakeBoldText(false);
            lLine.setVisibility(View.GONE);
            sLine.setVisibility(View.VISIBLE);
        }

        if (item.isExpand()) {
            tag.setImageResource(R.mipmap.icon_down);
        } else {
            tag.setImageResource(R.mipmap.icon_right);
        }


        // indexOf runs at click time, so the index reflects any insert or removal since binding.
        // The listener must be set before a row is tapped.
        holder.itemView.setOnClickListener(v -> {
            mOnItemClickListener.onItemClick(dataList.indexOf(item));
        });
    }
}
