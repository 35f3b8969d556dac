/*
 * Asks the user to confirm an app update in a centered dialog showing the version and update
 * notes. The constructor builds the view and wires both buttons; setContent then fills in the
 * text, and each button reports the choice through Callback before closing the dialog.
 */
package com.dranemex.transaction.utils.appupdate;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranemex.transaction.R;
import com.dranemex.transaction.application.MyApplication;

public class ConfirmDialog extends Dialog {

    private TextView cancleBtn;
    private TextView sureBtn;
    private TextView content;
    private TextView version;

    Callback callback;

    public ConfirmDialog(Context context, Callback callback) {
        super(context, R.style.custom_dialog);
        this.callback = callback;
        setCustomDialog();
    }

    private void setCustomDialog() {
        try {

            View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upload_app,null);
            cancleBtn = mView.findViewById(R.id.tv_cancel_dialog_upload_app);
            sureBtn = mView.findViewById(R.id.tv_submit_dialog_upload_app);
            version = mView.findViewById(R.id.tv_upload_app_dialog_upload_app);
            content = mView.findViewById(R.id.tv_upload_content_dialog_upload_app);

            getWindow().setGravity(Gravity.CENTER);

            cancleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports 0 before closing, so the callback runs while the dialog is still
                    // showing.
                    callback.callback(0);
                    ConfirmDialog.this.cancel();
                }
            });

            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1 is the only value Callback treats as confirming the download.
                    callback.callback(1);
                    ConfirmDialog.this.cancel();
                }
            });

            super.setContentView(mView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * @param content    更新内容
     * @param version    版本号
     */
    public ConfirmDialog setContent(String content, String version) {
        this.content.setText(content);
        // Call after construction, because it writes into the views found in setCustomDialog. For
        // version "1.2.0" this shows the app name, a full-width colon, then "V1.2.0".
        this.version.setText(MyApplication.getInstance().getResources().getString(R.string.app_name) + "："+ "V" +  version);
        return this;
    }

}
