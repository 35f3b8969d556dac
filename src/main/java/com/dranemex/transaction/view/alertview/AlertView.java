/*
 * Builds a centered dialog in code with an optional title and message, a thin rule, and a row of
 * buttons. The buttons run in a horizontal row for up to two and a vertical column for more. The
 * button order and click positions are fixed when the view is built, and each click reports its
 * position to the item listener before dismissing. Dismissal from any route reaches the optional
 * OnDismissListener through the Dialog's own dismiss listener.
 */
package com.dranemex.transaction.view.alertview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 居中的提示框：标题、内容和一排按钮（超过两个按钮时竖排）。
 * 按钮顺序：取消、destructive、others；点击后先回调 onItemClick(this, position)，再关闭。
 * position：取消为 -1，destructive 和 others 依次从 0 开始。
 * 默认可用返回键和点外面关闭（setCancelable 可改），关闭时回调 OnDismissListener。
 */
public class AlertView {
    /**
     * Only the cancel button reports this value; every other button reports 0 or more.
     */
    public static final int CANCEL_POSITION = -1;

    /** 弹框样式，目前只有居中的 Alert */
    public enum Style {
        Alert
    }

    private final Dialog mDialog;
    private final OnItemClickListener onItemClickListener;
    private OnDismissListener onDismissListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // The dialog uses the app's R.style.custom_dialog theme, and the window flag is requested
        // before setContentView, which Dialog requires.
        mDialog = new Dialog(context, R.style.custom_dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(createContentView(context, title, msg, cancel, destructive, others));
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is 80% of the screen width in pixels. For example, a 1080-pixel-wide
            // display gives an 864-pixel dialog, and the height wraps its content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // This single Dialog listener covers button clicks, back presses and outside touches
        // alike. It reads the field at dismiss time, so a listener set after construction still
        // gets the call.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(AlertView.this);
                }
            }
        });
    }

    private View createContentView(Context context, String title, String msg, String cancel,
                                   String[] destructive, String[] others) {
        // The padding is 16dp converted to pixels, and it is shared by the title and message
        // blocks.
        int pad = DensityUtils.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtils.dip2px(context, 8));
        root.setBackground(bg);

        // An empty or null title or message adds no view and no padding, so the dialog shrinks to
        // what is given.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = createText(context, title, 17, Color.parseColor("#333333"));
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setPadding(pad, pad, pad, 0);
            root.addView(tvTitle);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView tvMsg = createText(context, msg, 15, Color.parseColor("#333333"));
            tvMsg.setPadding(pad, pad, pad, pad);
            root.addView(tvMsg);
        }

        // 按钮：取消 -1，其余从 0 开始
        List<String> texts = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // A null cancel means no cancel button. Destructive and others share one counter, so with
        // destructive {"X"} and others {"A","B"} the positions are 0, 1 and 2.
        if (cancel != null) {
            texts.add(cancel);
            positions.add(CANCEL_POSITION);
            colors.add(Color.parseColor("#999999"));
        }
        int position = 0;
        if (destructive != null) {
            for (String s : destructive) {
                texts.add(s);
                positions.add(position++);
                colors.add(Color.parseColor("#FF3B30"));
            }
        }
        if (others != null) {
            for (String s : others) {
                texts.add(s);
                positions.add(position++);
                colors.add(Color.parseColor("#1E88E5"));
            }
        }
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The rule height is 1 raw pixel, and it is added even when there are no buttons.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // For example, cancel plus one other gives 2 buttons side by side at equal weight, while
        // cancel plus two others gives 3 stacked full-width buttons, each 46dp tall.
        boolean horizontal = texts.size() <= 2;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int height = DensityUtils.dip2px(context, 46);
        for (int i = 0; i < texts.size(); i++) {
            final int pos = positions.get(i);
            TextView button = createText(context, texts.get(i), 16, colors.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(AlertView.this, pos);
                    }
                    // The listener runs first and the dialog closes afterward, so the listener
                    // sees the dialog still showing.
                    dismiss();
                }
            });
            buttons.addView(button, horizontal
                    ? new LinearLayout.LayoutParams(0, height, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        root.addView(buttons);
        return root;
    }

    private TextView createText(Context context, String text, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /** 是否能用返回键或点外面关闭 */
    public AlertView setCancelable(boolean cancelable) {
        // One flag drives both the back key and outside touches; they cannot be set separately
        // here.
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        // The isShowing guard makes repeated dismiss calls do nothing instead of dismissing an
        // already closed dialog.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
