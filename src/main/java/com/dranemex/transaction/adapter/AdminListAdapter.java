/*
 * Binds admin records into list rows, filling the phone number text and, depending on the
 * adapter-wide mode, hiding or showing a selection checkbox. Callers set the mode with setMode;
 * each bind of a row reads it.
 */
package com.dranemex.transaction.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.responsebeans.GetAdminListBean;

public class AdminListAdapter extends BaseQuickAdapter<GetAdminListBean.DataBean, BaseViewHolder> {

    /**
     * Set through setMode before rows bind; values other than 0 and 1 leave the checkbox as the
     * recycled row had it.
     */
    private int mode;

    public AdminListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Does not refresh the list, so a new mode shows only on rows bound after this call unless the
     * caller notifies the adapter.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 判断是否为选中状态的接口
     */
    public interface OnSelectListener {

        void onSelected(int i);

    }

    @Override
    protected void convert(BaseViewHolder helper, GetAdminListBean.DataBean item) {

        CheckBox checkBox = helper.getView(R.id.checkbox_delete);
        LinearLayout linearLayout = helper.getView(R.id.itemview);
        TextView tvAdminNum = helper.getView(R.id.tv_admin_num);
        ImageView imgAvatar = helper.getView(R.id.image_admin_avatar);

        // mode 0: normal list, 1: selection mode with checkboxes
        if (mode == 0) {
            checkBox.setVisibility(View.GONE);
        } else if (mode == 1) {
            checkBox.setVisibility(View.VISIBLE);
            // The checked state is read from the bean on every bind. A recycled row therefore does
            // not carry over the previous item's tick, and selection lives in the data rather than
            // in the view.
            checkBox.setChecked(item.isSelect());
        }
        // A null phone number becomes an empty string, so a recycled row never keeps the previous
        // admin's number.
        tvAdminNum.setText(item.getPhone() != null ? item.getPhone() : "");


    }
}
