/*
 * Shows a centered dialog with a fixed layout that touching outside cannot close. Only the
 * constructor taking a theme inflates the layout, so the one-argument constructor yields an empty
 * dialog.
 */
package com.dranemex.transaction.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.dranemex.transaction.R;

public class NetWaitDialog extends Dialog {
    public NetWaitDialog(@NonNull Context context) {
        super(context);
    }

    public NetWaitDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        try {

            LayoutInflater inflater = LayoutInflater.from(context);
            View mView = inflater.inflate(R.layout.dialog_do_net, null);
            setContentView(mView);
            getWindow().setGravity(Gravity.CENTER);
            // Back still cancels it, as the dialog stays cancelable by default.
            setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
