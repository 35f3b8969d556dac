/*
 * Builds a confirm dialog from the layout_invaild_dialog layout, which callers configure through
 * chained setters. builder must run first because it inflates the view and assigns every view
 * field that the setters, show and showCancel use. Clicking the confirm text runs the optional
 * listener and then closes the dialog, while the cancel text only closes it.
 */
package com.dranemex.transaction.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.transaction.R;

public class MyDialog {
    private Dialog mDialog;
    private TextView tvDatermine, tvTitle, tvSubTitle, tvCancel;
    private ImageView imageIcon;
    private RelativeLayout layoutDatermine, layoutCancel;

    /**
     * The listener is read only when the confirm text is clicked, so it may be set before or after
     * builder.
     */
    public void setOnDatermineListener(OnDatermineListener mOnDatermineListener) {
        this.mOnDatermineListener = mOnDatermineListener;
    }

    public interface OnDatermineListener{
        void onClick(View v);
    }
    private OnDatermineListener mOnDatermineListener;

    public MyDialog builder(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_invaild_dialog, null);
        mDialog = new Dialog(context, R.style.AlertDialogStyle);
        tvDatermine = view.findViewById(R.id.dialog_tv_datermine);
        tvTitle = view.findViewById(R.id.dialog_tv_titile);
        tvSubTitle = view.findViewById(R.id.dialog_tv_subtitile);
        imageIcon = view.findViewById(R.id.dialog_image_icon);
        tvCancel = view.findViewById(R.id.dialog_tv_cancel);
        layoutDatermine = view.findViewById(R.id.layout_datermine);
        layoutCancel = view.findViewById(R.id.layout_cancel);
        tvDatermine.setOnClickListener(v -> {
            // The listener runs before dismiss; without a listener the click only dismisses.
            if (mOnDatermineListener != null)
                mOnDatermineListener.onClick(v);
            mDialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            mDialog.dismiss();
        });
        // Fixes the width at 255 dip, converted to pixels by DensityUtils, while the height wraps
        // the content.
        mDialog.setContentView(view, new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 255), LinearLayout.LayoutParams.WRAP_CONTENT));
        mDialog.setCancelable(true);
        return this;
    }

    public MyDialog setIcon(int res){
        imageIcon.setImageResource(res);
        return this;
    }

    public MyDialog setTitle(String title){
        // A null title leaves the layout's own text in place.
        if (title != null)
            tvTitle.setText(title);
        return this;
    }

    public MyDialog setSubtitle(String subtitle){
        if (subtitle != null)
            tvSubTitle.setText(subtitle);
        return this;
    }

    public MyDialog show(){
        mDialog.show();
        return this;
    }

    public MyDialog showCancel(boolean isShow){
        // GONE rather than INVISIBLE removes the cancel area from the layout, so it takes no
        // space.
        if (isShow)
            layoutCancel.setVisibility(View.VISIBLE);
        else
            layoutCancel.setVisibility(View.GONE);
        return this;
    }


}
