// Stand-in for RxEasyHttp's IProgressDialog: hands the dialog that a request shows while it runs.
package com.zhouyou.http.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
