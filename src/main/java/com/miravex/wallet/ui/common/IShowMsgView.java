/*
 * View hooks that show a message and mark when a request starts and finishes.
 */
package com.miravex.wallet.ui.common;

import com.miravex.wallet.interfaces.SimpleCallback;

/**
 * MVP View－通用 业务交互ui包
 */
public interface IShowMsgView {
    void showMsg(String msg);
    void requestStart();
    void requestDone(SimpleCallback callback);
}
