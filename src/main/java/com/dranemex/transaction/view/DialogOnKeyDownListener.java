/*
 * Callback that passes on a key code together with its KeyEvent.
 */
package com.dranemex.transaction.view;

import android.view.KeyEvent;

public interface DialogOnKeyDownListener {
    void onKeyDownListener(int keyCode, KeyEvent event);
}
