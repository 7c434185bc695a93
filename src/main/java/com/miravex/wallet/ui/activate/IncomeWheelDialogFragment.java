/*
 * Shows a wheel dialog for choosing a monthly income, starting at a given index, and passes the
 * confirmed Income to a listener. The list and index travel in the fragment arguments, while the
 * listener is held only in a field.
 */
package com.miravex.wallet.ui.activate;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.miravex.wallet.base.util.RXUtil;
import com.miravex.wallet.bean.Income;
import com.miravex.wallet.view.dlg.TextSelectDialog;

import java.util.ArrayList;

/**
 * 月收入选择滚轮
 */
public class IncomeWheelDialogFragment extends DialogFragment {

    /**
     * Kept in a plain field rather than in the arguments, so it is not restored when the system
     * recreates the fragment.
     */
    private TextSelectDialog.OnConfirmClickListener<Income> closeListener;

    public static IncomeWheelDialogFragment newInstance(ArrayList<Income> incomes, int incomeIndex, TextSelectDialog.OnConfirmClickListener<Income> closeListener) {
        IncomeWheelDialogFragment frag = new IncomeWheelDialogFragment();
        Bundle bundle = new Bundle();
        // The list is stored as Serializable, so Income must be serializable. The unchecked cast
        // in onCreateDialog relies on an ArrayList having been stored here.
        bundle.putSerializable("incomes", incomes);
        bundle.putInt("incomeIndex", incomeIndex);
        frag.closeListener = closeListener;
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<Income> incomes = (ArrayList<Income>) getArguments().getSerializable("incomes");
        int incomeIndex = getArguments().getInt("incomeIndex");
        TextSelectDialog<Income> dlg = new TextSelectDialog<>(getContext(), "", incomes, incomeIndex);
        // Window attributes are set up before the dialog is shown, so the first display already
        // uses the wheel layout.
        RXUtil.setupWheelDialogWindow(dlg.getWindow());
        dlg.show();
        dlg.setConfirmClickListener(closeListener);
        return dlg;
    }
}
