/*
 * Shows a non-cancelable dialog with a spinner and a "processing" message while a transaction is
 * pending. The view is built in code in onCreateDialog, and the dialog offers no way to close
 * itself.
 */
package com.miravex.wallet.ui.qr;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miravex.wallet.R;

/**
 * 交易处理中弹窗：不可取消，查询到交易结果后由QrCodeActivity关闭
 */
public class QrTradingDialogFragment extends DialogFragment {

    public static QrTradingDialogFragment newInstance() {
        QrTradingDialogFragment frag = new QrTradingDialogFragment();
        // setCancelable(false) on the fragment blocks back and outside taps, so only code can
        // dismiss it.
        frag.setCancelable(false);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.PwdDialogStyle);
        // Converts 24 dp to pixels. For example, density 3.0 gives 72 px of padding.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(getActivity()));
        TextView txtTrading = new TextView(getActivity());
        txtTrading.setText("交易处理中，请稍候...");
        root.addView(txtTrading);
        dialog.setContentView(root);
        return dialog;
    }
}
