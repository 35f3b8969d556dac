/*
 * Feeds a ListView with certificate log entries. Each row shows a formatted creation time, the
 * certificate title, an action label with a matching icon chosen from the entry's numeric type,
 * and the entry's content. Rows reuse inflated views through a ViewHolder kept in the view's tag.
 * The backing list is held by reference: callers can swap it with setEntities or append to it with
 * addDatas, and both refresh the list.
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
import com.dranemex.transaction.beans.responsebeans.CertLogChildListBeans;
import com.dranemex.transaction.utils.DateTimeUtils;

import java.util.List;

public class ListviewCertLogDetailsLayoutAdapter extends BaseAdapter {
    /**
     * Must be non-null before getCount or addDatas run. It is the caller's own list object, not a
     * copy, so appends here also change the caller's list.
     */
    private List<CertLogChildListBeans.DataBean> mEntities;
    private LayoutInflater layoutInflater;
    private Context mContext;

    public ListviewCertLogDetailsLayoutAdapter(Context context, List<CertLogChildListBeans.DataBean> entities) {
        this.mEntities = entities;
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the reference and refreshes. Later edits to the passed list show after the next
     * notifyDataSetChanged.
     */
    public void setEntities(List<CertLogChildListBeans.DataBean> entities) {
        this.mEntities = entities;
        notifyDataSetChanged();
    }

    public List<CertLogChildListBeans.DataBean> getEntities() {
        return this.mEntities;
    }
    /**
     * 添加多条数据到列表尾部
     */
    public void addDatas(List<CertLogChildListBeans.DataBean> items) {
        // Appends into the list passed in earlier, so the caller's collection grows too. A null
        // items list throws from addAll.
        mEntities.addAll(items);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mEntities.size();
    }

    @Override
    public CertLogChildListBeans.DataBean getItem(int position) {
        return mEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a freshly inflated view gets a new ViewHolder. A recycled convertView already
        // carries one in its tag, and its old content is overwritten below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listview_cert_log_details_layout, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        CertLogChildListBeans.DataBean entity = getItem(position);
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        initializeViews(entity, viewHolder, position);
        return convertView;
    }

    /**
     * Any exception is caught and printed. Fields after the failing step keep the recycled row's
     * old values; for example, if time formatting throws, the name, action and content are not
     * updated.
     */
    private void initializeViews(CertLogChildListBeans.DataBean entity, final ViewHolder holder, int position) {
        try {
            // create_time is passed to DateTimeUtils.getTimeYMDHM for display as date, hours and
            // minutes.
            holder.tvTime.setText(DateTimeUtils.getTimeYMDHM(entity.getCreate_time()));//创建时间

            holder.tvName.setText(entity.getCert_title());

            // Types 0 to 10 each get a label. Types 4 to 8 share the authorize icon and types 9
            // and 10 share the signature icon. Any other type leaves the label and icon from the
            // recycled row.
            if (entity.getType() == 0) {
                holder.tvGrantType.setText("登录");
                // The icon is set as the view's background, not its image source.
                holder.imgvGrantType.setBackgroundResource(R.mipmap.cert_log_login);
            } else if (entity.getType() == 1) {
                holder.tvGrantType.setText("文件加密");
                holder.imgvGrantType.setBackgroundResource(R.mipmap.cert_log_encrypt);
            } else if (entity.getType() == 2) {
                holder.tvGrantType.setText("文件解密");
                holder.imgvGrantType.setBackgroundResource(R.mipmap.cert_log_decode);
            } else if (entity.getType() == 3) {
                holder.tvGrantType.setText("修改证书密码");
                holder.imgvGrantType.setBackgroundResource(R.mipmap.cert_log_modify);
            } else if (entity.getType() == 4) {
                holder.tvGrantType.setText("授权");
                holder.imgvGrantType.setBackgroundResource(R.mipmap.cert_log_authorize);
            } else if (entity.getType() == 5) {
                holder.tvGrantType.setText("取消授权");
                holder.imgvGrantType.setBackgroundResource(R.mipmap.cert_log_authorize);
            } else if (entity.getType() == 6) {
                holder.tvGrantType.setText("修改授权");
                holder.imgvGrantType.setBackgroundResource(R.mipmap.cert_log_authorize);
            } else if (entity.getType() == 7) {
                holder.tvGrantType.setText("删除证书授权");
                holder.imgvGrantType.setBackgroundResource(R.mipmap.cert_log_authorize);
            } else if (entity.getType() == 8) {
                holder.tvGrantType.setText("恢复证书授权");
                holder.imgvGrantType.setBackgroundResource(R.mipmap.cert_log_authorize);
            } else if (entity.getType() == 9) {
                holder.tvGrantType.setText("文件电子签名");
                holder.imgvGrantType.setBackgroundResource(R.mipmap.cert_log_signature);
            } else if (entity.getType() == 10) {
                holder.tvGrantType.setText("撤销签章");
                holder.imgvGrantType.setBackgroundResource(R.mipmap.cert_log_signature);
            }

            holder.tvContent.setText(entity.getContent());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the five child views of a row so getView does not search the layout on every bind.
     */
    protected class ViewHolder {
        private TextView tvTime;
        private TextView tvName;
        private ImageView imgvGrantType;
        private TextView tvGrantType;
        private TextView tvContent;

        public ViewHolder(View view) {
            tvTime = view.findViewById(R.id.tv_time);
            tvName = view.findViewById(R.id.tv_name);
            imgvGrantType = view.findViewById(R.id.imgv_grant_type);
            tvGrantType = view.findViewById(R.id.tv_grant_type);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }

}
