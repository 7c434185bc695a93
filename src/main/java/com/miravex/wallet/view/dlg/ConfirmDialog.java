/*
 * Reuses YesOrNoDialog with the cancel button hidden, leaving only confirm. The dialog can
 * optionally override the gravity of its message text.
 */
package com.miravex.wallet.view.dlg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miravex.wallet.R;

/**
 * 只有确定按钮的提示框：YesOrNoDialog去掉取消按钮，消息可指定对齐方式
 */
public class ConfirmDialog extends YesOrNoDialog {

    /**
     * -1 marks "not set", which keeps the message gravity from the layout.
     */
    private int msgGravity = -1;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The gravity is applied only in onCreate, so it must be set before the dialog is first shown.
     */
    public void setMsg(String msg, int gravity) {
        setMsg(msg);
        msgGravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because the views looked up here exist only once the parent
        // has set its content.
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        if (msgGravity != -1) {
            ((TextView) findViewById(R.id.tv_msg)).setGravity(msgGravity);
        }
    }
}
