package com.miravex.wallet.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

public class DialogFactory {

    /**
     * The loading dialog: a spinning progress bar on a transparent window that an outside tap does
     * not close. Type 0 is the only type.
     */
    public static Dialog getDialog(Context context, int type) {
        Dialog dialog = new Dialog(context);
        // This must come before setContentView; requesting a window feature after content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // Only outside taps are blocked; back can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background so only the spinner is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
