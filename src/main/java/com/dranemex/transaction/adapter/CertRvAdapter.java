/*
 * Lists installed certificates for the user to pick one, and decides per row whether the
 * certificate is usable. The decision is written back into the bean with setValid, and a greyed
 * reason line is shown for unusable rows. The adapter itself is the click listener for every row.
 * It reads the row index from the view tag and hands the index and the whole list to an optional
 * OnItemClickListener, which can then check validity. Callers set certType and add data before the
 * list binds.
 */
package com.dranemex.transaction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;
import com.dranemex.transaction.utils.CFCAUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One OnClickListener instance, this adapter, serves all rows; the clicked row is identified
 * through its tag.
 */
public class CertRvAdapter extends RecyclerView.Adapter<CertRvAdapter.CertViewHolder> implements View.OnClickListener {
    /**
     * Grows only through setData, which appends; nothing here clears or replaces it.
     */
    private List<InstalledCertBean.DataBean> data = new ArrayList<>();
    private Context mContext;

    public CertRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public CertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_cert, parent, false);
        CertViewHolder certViewHolder = new CertViewHolder(view);
        // Every new item view shares this adapter as its click handler, so onClick must recover
        // the position from the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return certViewHolder;
    }

    @Override
    public void onBindViewHolder(CertViewHolder holder, int position) {
        InstalledCertBean.DataBean bean = data.get(position);
        // String concatenation turns a null certificate name into the text "null" rather than an
        // empty string.
        holder.tvCompanyName.setText("" + bean.getCert_name());
//        certType  1 是机构证书  2 是个人证书
        if ((certType == 1 && bean.getType() != 1) || (certType == 2 && bean.getType() != 0)) { //证书不可用
            // Reached when certType 1 meets a bean type other than 1, or certType 2 meets a bean
            // type other than 0. For example, certType 2 with a type-1 certificate lands here.
            // With certType left at 0, this check never matches.
            holder.layoutReason.setVisibility(View.VISIBLE);
            holder.tvCompanyName.setTextColor(Color.parseColor("#99999999"));
            if (certType == 1) {
                holder.tvReason.setText("该操作仅支持机构证书");
            } else if (certType == 2) {
                holder.tvReason.setText("该操作仅支持个人证书");
            }
            holder.imageCompanyAvatar.setImageResource(R.mipmap.icon_cert_company_avatar_grey);
            holder.imgReason.setImageResource(R.mipmap.icon_cert_org);
            // The checks run in order and the first failure wins. A disabled certificate of the
            // wrong kind therefore shows the wrong-kind reason, not the disabled one.
            data.get(position).setValid(false);
        } else if ("0".equals(bean.getUse_status())) {
            //证书禁用
            holder.layoutReason.setVisibility(View.VISIBLE);
            holder.tvCompanyName.setTextColor(Color.parseColor("#99999999"));
            holder.tvReason.setText("该证书已禁用");
            holder.imageCompanyAvatar.setImageResource(R.mipmap.icon_cert_company_avatar_grey);
            holder.imgReason.setImageResource(R.mipmap.icon_cert_disable);
            data.get(position).setValid(false);
        } else if (bean.getDown_status() == 1 && CFCAUtil.getInstance().getCertBySubjectDn(bean.getTitle()) == null) {
            //证书已下载，但本机找不到该证书
            holder.layoutReason.setVisibility(View.VISIBLE);
            // Reached only when down_status is 1 and CFCAUtil finds no certificate for the bean's
            // title on this device. The lookup runs on every bind.
            holder.tvCompanyName.setTextColor(Color.parseColor("#99999999"));
            holder.tvReason.setText("证书已删除或在其他设备安装");
            holder.imageCompanyAvatar.setImageResource(R.mipmap.icon_cert_company_avatar_grey);
            holder.imgReason.setImageResource(R.mipmap.icon_cert_invaild);
            data.get(position).setValid(false);
        } else {
            //可用证书
            holder.layoutReason.setVisibility(View.GONE);
            // Restores black text and the coloured avatar and hides the reason line, undoing grey
            // styling left on a recycled row. imgReason and tvReason keep old content but stay
            // hidden.
            holder.tvCompanyName.setTextColor(Color.parseColor("#000000"));
            holder.imageCompanyAvatar.setImageResource(R.mipmap.icon_cert_company_avatar);
            data.get(position).setValid(true);
        }
        // onClick reads this bind-time position back as the index into data.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends rather than replaces, ignores null, and does not notify the adapter, so the caller
     * must trigger a refresh.
     */
    public void setData(List<InstalledCertBean.DataBean> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    /**
     * Returns the adapter's own list, including the valid flags written during binding.
     */
    public List<InstalledCertBean.DataBean> getData() {
        return data;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The whole list is passed so the listener can inspect the chosen entry, for example
            // its isValid flag.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(), data);
        }

    }

     class CertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_company_avatar)
        ImageView imageCompanyAvatar;
        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.img_reason)
        ImageView imgReason;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.layout_reason)
        LinearLayout layoutReason;

        public CertViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields above from itemView; they are null until this call.
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener;//声明自定义的监听器

    //set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //定义监听回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<InstalledCertBean.DataBean> dataList);

    }

    /**
     * Defaults to 0, which applies no organisation/personal restriction. It takes effect only on
     * rows bound after setCertType.
     */
    private int certType;

    public void setCertType(int certType) {
        this.certType = certType;
    }
}
