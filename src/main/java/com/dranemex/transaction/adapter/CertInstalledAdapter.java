/*
 * Binds installed-certificate records into rows showing the certificate name, installer name and
 * installer phone. An expired certificate shows an invalid marker instead of its on/off switch.
 * When the user toggles the switch, the new state and row position are reported through an
 * optional OnCheckChangeListener.
 */
package com.dranemex.transaction.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.transaction.R;
import com.dranemex.transaction.beans.responsebeans.InstalledCertBean;

public class CertInstalledAdapter extends BaseQuickAdapter<InstalledCertBean.DataBean, BaseViewHolder> {

    public interface OnCheckChangeListener {
        /**
         * Receives the switch's new checked state and the adapter position of the row that was
         * toggled.
         */
        void onSwitch(boolean open, int i);
    }

    private OnCheckChangeListener mOnCheckChangeListener;

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.mOnCheckChangeListener = onCheckChangeListener;
    }

    public CertInstalledAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstalledCertBean.DataBean item) {

        ImageView imgComAvatar = helper.getView(R.id.image_company_avatar);
        TextView tvComName = helper.getView(R.id.tv_company_name);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvUserNum = helper.getView(R.id.tv_user_num);
        ImageView imgInvalid = helper.getView(R.id.img_cert_invalid);
        Switch switchCertState = helper.getView(R.id.switch_cert_state);

        tvUserName.setText(item.getInstall_name() != null ? item.getInstall_name() : "");
        tvUserNum.setText(item.getInstall_phone() != null ? item.getInstall_phone() : "");
        tvComName.setText(item.getCert_name() != null ? item.getCert_name() : "");

        // end_time is compared with System.currentTimeMillis(), so it must be epoch milliseconds
        // for this test to hold. At the exact end instant the certificate still counts as valid.
        if (item.getEnd_time() < System.currentTimeMillis())//已经过期
        {
            imgInvalid.setVisibility(View.VISIBLE);
            switchCertState.setVisibility(View.GONE);
        } else {
            imgInvalid.setVisibility(View.GONE);
            switchCertState.setVisibility(View.VISIBLE);
        }

        // The listener is removed before setChecked so the programmatic state change on a recycled
        // row does not fire onSwitch for the wrong item.
        switchCertState.setOnCheckedChangeListener(null);
        // Only "0" and "1" set the switch. Any other status leaves whatever state the recycled row
        // had, and a null status throws NullPointerException from equals.
        if (item.getUse_status().equals("0")) {
            switchCertState.setChecked(false);
        } else if (item.getUse_status().equals("1")) {
            switchCertState.setChecked(true);
        }


        switchCertState.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (null != mOnCheckChangeListener) {
                // The position is read when the toggle happens rather than captured at bind time,
                // so it reflects the row's current place. RecyclerView reports -1 if the row is no
                // longer bound.
                mOnCheckChangeListener.onSwitch(isChecked, helper.getAdapterPosition());
            }
        });

    }
}
