/*
 * Shows a wheel picker over a list of NameValue items. newInstance stores the items and a start
 * index under "items" and "itemIndex" in the arguments Bundle and keeps the confirm listener in a
 * field. onCreateDialog reads them back, builds a TextSelectDialog with an empty title, hands its
 * window to RXUtil, shows it and then attaches the listener.
 */
package com.miravex.wallet.ui.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.miravex.wallet.base.util.RXUtil;
import com.miravex.wallet.bean.NameValue;
import com.miravex.wallet.view.dlg.TextSelectDialog;

import java.util.ArrayList;

public class CommonWheelDialogFragment extends DialogFragment {

    private TextSelectDialog.OnConfirmClickListener<NameValue> closeListener;

    public CommonWheelDialogFragment() {
        init();
    }

    private void init() {
        closeListener = null;
    }

    public static CommonWheelDialogFragment newInstance(ArrayList<NameValue> items, int itemIndex, TextSelectDialog.OnConfirmClickListener<NameValue> closeListener) {
        CommonWheelDialogFragment frag = new CommonWheelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("items", items);
        bundle.putInt("itemIndex", itemIndex);
        frag.closeListener = closeListener;
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The unchecked cast relies on newInstance having stored an ArrayList of NameValue under
        // this key.
        ArrayList<NameValue> items = (ArrayList<NameValue>) getArguments().getSerializable("items");
        int itemIndex = getArguments().getInt("itemIndex");
        TextSelectDialog<NameValue> dlg = new TextSelectDialog<>(getContext(), "", items, itemIndex);
        RXUtil.setupWheelDialogWindow(dlg.getWindow());
        dlg.show();
        dlg.setConfirmClickListener(closeListener);
        return dlg;
    }
}
