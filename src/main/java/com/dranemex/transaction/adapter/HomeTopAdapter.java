package com.dranemex.transaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.HomeItemTopBean;

import java.util.List;

/**
 * 首页顶部宫格：图标在上，文字在下；按列表顺序显示，position 就是列表下标。
 */
public class HomeTopAdapter extends BaseAdapter {
    private List<HomeItemTopBean> mDatas;
    private LayoutInflater layoutInflater;

    public HomeTopAdapter(Context context, List<HomeItemTopBean> datas) {
        this.mDatas = datas;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public HomeItemTopBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_top, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeItemTopBean item = getItem(position);
        holder.imageIcon.setImageResource(item.getIcon());
        holder.tvTitle.setText(item.getText());
        return convertView;
    }

    private static class ViewHolder {
        private ImageView imageIcon;
        private TextView tvTitle;

        ViewHolder(View view) {
            imageIcon = view.findViewById(R.id.image_icon);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }
}
