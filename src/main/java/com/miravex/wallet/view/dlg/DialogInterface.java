/*
 * Callback for a dialog's two buttons; only the positive one receives text.
 */
package com.miravex.wallet.view.dlg;

/**
 * 对话框按钮回调
 */
public interface DialogInterface {

    void onPositiveClick(String text);

    void onNegativeClick();
}
