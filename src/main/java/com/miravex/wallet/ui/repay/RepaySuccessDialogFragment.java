/*
 * Shows a confirm-only dialog after a repayment request is submitted. It cannot be canceled, so
 * the OK button, routed to the callback, is the way out.
 */
package com.miravex.wallet.ui.repay;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.miravex.wallet.R;
import com.miravex.wallet.view.dlg.ConfirmDialog;
import com.miravex.wallet.view.dlg.DialogInterface;

/**
 * 还款申请成功弹窗，只能点确定关闭
 */
public class RepaySuccessDialogFragment extends DialogFragment {

    /**
     * Read once in onCreateDialog, so setCallback must run before the dialog is created. It is not
     * restored when the fragment is recreated.
     */
    private DialogInterface mCallback;

    public static RepaySuccessDialogFragment newInstance() {
        RepaySuccessDialogFragment frag = new RepaySuccessDialogFragment();
        frag.setCancelable(false);
        return frag;
    }

    public void setCallback(DialogInterface callback) {
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ConfirmDialog dlg = new ConfirmDialog(getActivity(), R.style.YesOrNoDialog);
        dlg.setTitle("还款申请已提交");
        dlg.setMsg("请保证还款卡余额充足，还款结果以银行扣款为准");
        dlg.setPositiveButtonText(R.string.ok);
        dlg.setCallback(mCallback);
        return dlg;
    }
}
