package com.dranemex.transaction.view.alertview;

public interface OnDismissListener {
    /** @param o 消失的 AlertView */
    void onDismiss(Object o);
}
