/*
 * Shows one shared, non-cancelable progress dialog at a time. showDialog replaces any dialog
 * already showing, and dismissDialog must be called to close it.
 */
package com.dranemex.transaction.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.dranemex.transaction.R;

/**
 * @Description 等待
 */

public class WaitUtil {
    /**
     * The dialog is held in a static field, so it keeps its Context until a later showDialog
     * replaces it.
     */
    private static ProgressDialog dialog; //等待

    /*** 开始等待 */
    public static void showDialog(Context context) {
        // Closing any earlier dialog first keeps more than one from being left on screen.
        dismissDialog();
        dialog = new ProgressDialog(context, R.style.custom_dialog);
        // Back and outside taps cannot close the dialog, so every path through the caller must end
        // with dismissDialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    /*** 结束等待 */
    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
