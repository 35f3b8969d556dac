/*
 * Collects two PIN entries in a centered dialog that touching outside cannot close. When its
 * button is tapped, it hands both fields to a SubmitListener. Only the constructor taking a theme
 * builds the view; the other two leave the dialog empty.
 */
package com.dranemex.transaction.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.utils.DensityUtils;

public class CertDownloadDialog extends Dialog {
    private DialogOnKeyDownListener dialogOnKeyDownListener;
    /**
     * Must be set before the button is tapped, as the click handler calls it without a null check.
     */
    public SubmitListener submitListener;

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setDialogOnKeyDownListener(DialogOnKeyDownListener dialogOnKeyDownListener) {
        this.dialogOnKeyDownListener = dialogOnKeyDownListener;
    }

    public CertDownloadDialog(@NonNull Context context) {
        super(context);
    }

    public CertDownloadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initviews(context);
    }


    protected CertDownloadDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initviews(Context context) {
        try {
            View mView = LayoutInflater.from(context).inflate(R.layout.layout_download_cert, null);
            EditText edt_pin = mView.findViewById(R.id.edt_pin);
            EditText edt_sub_pin = mView.findViewById(R.id.edt_sub_pin);
            TextView tv_button = mView.findViewById(R.id.tv_button);
            setContentView(mView);
            getWindow().setGravity(Gravity.CENTER);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams p = getWindow().getAttributes();
            // The width is the screen width less 250 pixels, passed through DensityUtils px2dip
            // and back with dip2px. A 1080-pixel-wide screen gives 830 before those conversions.
            p.width = DensityUtils.dip2px(context, DensityUtils.px2dip(context, dm.widthPixels - 250));
            getWindow().setAttributes(p);
            // The back key can still cancel it; only outside touches are blocked.
            setCanceledOnTouchOutside(false);

            tv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the EditText views themselves, so the listener reads the text and
                    // decides whether to dismiss, since this handler never closes the dialog.
                    submitListener.submit(edt_pin, edt_sub_pin);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SubmitListener {
        void submit(EditText edt_pin, EditText edt_sub_pin);
    }
}
