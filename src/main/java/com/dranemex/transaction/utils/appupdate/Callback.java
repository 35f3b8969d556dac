package com.dranemex.transaction.utils.appupdate;

/**
 * Reports the choice from ConfirmDialog: 1 means download, ConfirmDialog's cancel button passes 0.
 */
public interface Callback {
    /**
     *
     * @param i 1 确定下载,其他取消下载
     */
    void callback(int i);
}
