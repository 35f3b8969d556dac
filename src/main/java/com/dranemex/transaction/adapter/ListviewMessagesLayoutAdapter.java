/*
 * Feeds a ListView with message entries. Each row shows a category icon chosen from ranges of the
 * numeric message type, an unhandled marker driven by the deal flag, the title, and a formatted
 * creation time. Rows reuse inflated views through a ViewHolder stored in the view tag. The
 * backing list is held by reference and can be swapped with setEntities or extended with addDatas,
 * both of which refresh the list.
 */
package com.dranemex.transaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.responsebeans.MessagesBeans;
import com.dranemex.transaction.utils.DateTimeUtils;

import java.util.List;

public class ListviewMessagesLayoutAdapter extends BaseAdapter {
    /**
     * The caller's own list object is stored, not a copy; it must be non-null before getCount or
     * addDatas run.
     */
    private List<MessagesBeans.DataBean> mEntities;
    private LayoutInflater layoutInflater;
    private Context mContext;

    public ListviewMessagesLayoutAdapter(Context context, List<MessagesBeans.DataBean> entities) {
        this.mEntities = entities;
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setEntities(List<MessagesBeans.DataBean> entities) {
        this.mEntities = entities;
        notifyDataSetChanged();
    }

    public List<MessagesBeans.DataBean> getEntities() {
        return this.mEntities;
    }
    /**
     * 添加多条数据到列表尾部
     */
    public void addDatas(List<MessagesBeans.DataBean> items) {
        // Appends into the caller's list as well, since the adapter holds that same object.
        mEntities.addAll(items);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mEntities.size();
    }

    @Override
    public MessagesBeans.DataBean getItem(int position) {
        return mEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new holder is created only when a view is inflated; recycled views reuse the one in
        // their tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listview_messages_layout, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        MessagesBeans.DataBean entity = getItem(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        initializeViews(entity, viewHolder, position);
        return convertView;
    }

    /**
     * All binding sits in one try block. An exception leaves the remaining fields with the
     * recycled row's values.
     */
    private void initializeViews(MessagesBeans.DataBean entity, final ViewHolder holder, int position) {
        try {
            // 2000 gets the login icon; 2001 to 2004 the message icon; 2005 to 2007, 2010 and 2011
            // the authorize icon; 2008 and 2009 the download icon. For example, 2010 shows the
            // authorize icon. Other types keep the recycled icon.
            if (entity.getType() == 2000) {
                holder.imgvMessageType.setBackgroundResource(R.mipmap.message_login);
            } else if (entity.getType() == 2001 || entity.getType() == 2002 || entity.getType() == 2003 ||entity.getType() == 2004){
                holder.imgvMessageType.setBackgroundResource(R.mipmap.message_message);
            } else if (entity.getType() == 2005 || entity.getType() == 2006 || entity.getType() == 2007
                    || entity.getType() == 2010 || entity.getType() == 2011) {
                holder.imgvMessageType.setBackgroundResource(R.mipmap.message_authorize);
            } else if (entity.getType() == 2008 || entity.getType() == 2009) {
                holder.imgvMessageType.setBackgroundResource(R.mipmap.message_download);
            }

            // deal 0 shows the marker and 1 hides it; any other value leaves the recycled row's
            // visibility.
            if (entity.getDeal() == 0) {
                holder.imgvMessageDeal.setVisibility(View.VISIBLE);
            } else if (entity.getDeal() == 1) {
                holder.imgvMessageDeal.setVisibility(View.GONE);
            }

            holder.tvMessageContent.setText(entity.getTitle());
            // create_time is formatted by DateTimeUtils.getTime for display.
            holder.tvMessageTime.setText(DateTimeUtils.getTime(entity.getCreate_time()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected class ViewHolder {
        private ImageView imgvMessageType;
        private ImageView imgvMessageDeal;
        private TextView tvMessageContent;
        private TextView tvMessageTime;

        public ViewHolder(View view) {
            imgvMessageType = view.findViewById(R.id.imgv_message_type);
            imgvMessageDeal = view.findViewById(R.id.imgv_message_deal);
            tvMessageContent = view.findViewById(R.id.tv_message_content);
            tvMessageTime = view.findViewById(R.id.tv_message_time);
        }
    }

}
