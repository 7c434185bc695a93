/*
 * Shows a wheel-style picker for a list of banks. newInstance puts the bank list and a start index
 * into the arguments Bundle and keeps the confirm listener in a field. onCreateDialog reads the
 * two arguments back, builds a TextSelectDialog with an empty title, lets RXUtil set up its
 * window, shows it and then attaches the listener.
 */
package com.miravex.wallet.ui.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.miravex.wallet.base.util.RXUtil;
import com.miravex.wallet.net.resp.BankResponse;
import com.miravex.wallet.view.dlg.TextSelectDialog;

import java.util.ArrayList;

public class BankWheelDialogFragment extends DialogFragment {

    /**
     * Receives the bank chosen on confirm; set only by newInstance and null after the plain
     * constructor.
     */
    private TextSelectDialog.OnConfirmClickListener<BankResponse.Bank> closeListener;

    public BankWheelDialogFragment() {
        init();
    }

    private void init() {
        closeListener = null;
    }

    public static BankWheelDialogFragment newInstance(ArrayList<BankResponse.Bank> banks, int bankIndex, TextSelectDialog.OnConfirmClickListener<BankResponse.Bank> closeListener) {
        BankWheelDialogFragment frag = new BankWheelDialogFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable under "banks", so onCreateDialog must read the same key and cast
        // it back.
        bundle.putSerializable("banks", banks);
        bundle.putInt("bankIndex", bankIndex);
        frag.closeListener = closeListener;
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<BankResponse.Bank> banks = (ArrayList<BankResponse.Bank>) getArguments().getSerializable("banks");
        int bankIndex = getArguments().getInt("bankIndex");
        // bankIndex is passed through exactly as the caller gave it to newInstance.
        TextSelectDialog<BankResponse.Bank> dlg = new TextSelectDialog<>(getContext(), "", banks, bankIndex);
        RXUtil.setupWheelDialogWindow(dlg.getWindow());
        dlg.show();
        dlg.setConfirmClickListener(closeListener);
        return dlg;
    }
}
