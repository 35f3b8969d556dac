package com.dranemex.transaction.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranemex.transaction.R;

/**
 * Builds a titled dialog with cancel and save buttons through chained calls. builder must run
 * first, since it creates the Dialog and the views that setTitle, setSaveText and setSaveTextColor
 * write to; show does nothing until then. Cancel only closes the dialog, while save runs the
 * OnSaveListener and then closes it.
 */
public class CustomAlterDialog {
    private Context mContext;

    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvSave;
    private Dialog dialog;
    private OnSaveListener mOnSaveListener;

    public OnSaveListener getOnSaveListener() {
        return mOnSaveListener;
    }

    /**
     * 设置保存按钮点击事件回调接口
     */
    public CustomAlterDialog setOnSaveListener(OnSaveListener listener) {
        mOnSaveListener = listener;
        return this;
    }

    /**
     * 构造函数
     */
    public CustomAlterDialog(Context context) {
        mContext = context;
    }

    /**
     * 创建dialog
     */
    public CustomAlterDialog builder() {
        // 获取Dialog视图
        dialog = new Dialog(mContext, R.style.custom_dialog);
        // Each builder call makes a new Dialog and view, so text set before a later call is lost.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom, null);
        tvTitle = view.findViewById(R.id.dialog_title);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSave = view.findViewById(R.id.tv_save);
        dialog.setContentView(view);

        tvCancel.setOnClickListener(v -> dialog.dismiss());

        tvSave.setOnClickListener(v -> {
            // With no listener set, tapping save leaves the dialog open and does nothing.
            if(mOnSaveListener != null){
                mOnSaveListener.onSave();
                dialog.dismiss();
            }
        });
        return this;
    }

    public CustomAlterDialog setTitle(String title) {
        if (title != null) {
            tvTitle.setText(title);
        }
        return this;
    }

    public CustomAlterDialog setSaveText(String text) {
        if (text != null) {
            tvSave.setText(text);
        }
        return this;
    }

    public CustomAlterDialog setSaveTextColor(String textColor) {
        if (textColor != null) {
            // Expects a color string that Color.parseColor accepts, such as "#FF8800"; other
            // strings throw IllegalArgumentException. Null leaves the current color.
            tvSave.setTextColor(Color.parseColor(textColor));
        }
        return this;
    }

    public void show() {
        if(dialog != null) {
            dialog.show();
        }
    }

    public interface OnSaveListener {
        void onSave();
    }
}
