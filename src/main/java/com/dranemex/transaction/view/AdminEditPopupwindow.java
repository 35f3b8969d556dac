/*
 * Shows a drop-down popup with add and delete entries below an anchor view, and dims the host
 * activity while it is open. setAddListener must come before Builder, because Builder only
 * attaches click handlers when a listener is already set; show then anchors the popup. Builder and
 * the dismiss listener share one LayoutParams object for the dimming and its undo.
 */
package com.dranemex.transaction.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dranemex.transaction.R;

public class AdminEditPopupwindow {

    private PopupWindow mPopupWindow;
    private Context mContext;
    private AddListener mAddListener;

    /**
     * 设置按键监听器,添加监听器的按钮将可用,否者禁用
     *
     * @param addListener 监听器,用来回调添加数据的方法
     * @return this
     */
    public AdminEditPopupwindow setAddListener(AddListener addListener) {
        this.mAddListener = addListener;
        return this;
    }

    /**
     * The context must be an Activity, since its window is cast and dimmed to alpha 0.5 here, as
     * soon as the popup is built rather than when it is shown.
     */
    public AdminEditPopupwindow Builder(Context context) {
        this.mContext = context;
        //加载弹窗的布局
        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_popu_admin_edit, null);
        mPopupWindow = new PopupWindow(context);
        final WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) mContext).getWindow().setAttributes(lp);
        //设置点击其他地方关闭窗口
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(null);
        //设置关闭时恢复背景
        mPopupWindow.setOnDismissListener(() -> {
            lp.alpha = 1.0f;
            ((Activity) mContext).getWindow().setAttributes(lp);
        });
        //获取各个控件,并为其添加点击事件
        TextView add_tv = popupView.findViewById(R.id.layout_admin_add);
        TextView delete_tv = popupView.findViewById(R.id.layout_admin_delete);
        if (mAddListener!=null){
            add_tv.setOnClickListener(v -> {
                // Dismissing first restores full opacity before the listener's action runs.
                mPopupWindow.dismiss();
                mAddListener.add();
            });
            delete_tv.setOnClickListener(v -> {
                mPopupWindow.dismiss();
                mAddListener.delete();
            });
        }

        mPopupWindow.setContentView(popupView);
        return this;
    }

    public AdminEditPopupwindow show(View v){
        mPopupWindow.showAsDropDown(v);
        return this;
    }

    public interface AddListener {
        void add();
        void delete();
    }
}
