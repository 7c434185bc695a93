/*
 * Asks for a six-character payment password twice in a dialog and passes the first entry's hash to
 * a listener once both entries match. The secure keyboard reports changes by broadcast, which
 * freshReceiver handles while the view exists. The first full entry is stored and the field
 * cleared for the repeat. A mismatch clears it again, and a match disables the field. Closing the
 * keyboard then delivers the hash and dismisses the dialog.
 */
package com.miravex.wallet.ui.repay;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.miravex.wallet.Manifest;
import com.miravex.wallet.R;
import com.melvitix.powerenter.PEEditText;
import com.melvitix.powerenter.PEEditTextAttrSet;

/**
 * 支付密码输入框
 */
public class PwdDialogFragment extends DialogFragment {

    private TextView txtPrompt;

    private PEEditText password;

    /**
     * Hash of the first complete entry; while it is null, the next full entry counts as the first
     * rather than the repeat.
     */
    private String sPwd; //输入的密码
    private String sPwdAgain; //再次输入的密码
    /**
     * Set only when the repeat matches; the close event does nothing until then.
     */
    private boolean isPasswordOk; //两次输入是否一致

    private PwdDialogFragment.PwdClickListener pwdClickListener;

    /**
     * The arguments bundle stays empty; the listener is set straight on the instance.
     */
    public static PwdDialogFragment newInstance(final PwdDialogFragment.PwdClickListener pwdClickListener) {
        final PwdDialogFragment frag = new PwdDialogFragment();
        Bundle bundle = new Bundle();
        frag.pwdClickListener = pwdClickListener;
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // a dialog recreated by the system lost the listener handed to newInstance; its host takes the password then
        Object host = getParentFragment() != null ? getParentFragment() : context;
        if (pwdClickListener == null && host instanceof PwdClickListener) {
            pwdClickListener = (PwdClickListener) host;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.PwdDialogStyle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.view_pay_pwd_input, null);

        txtPrompt = (TextView) dialogView.findViewById(R.id.txt_prompt);
        password = (PEEditText) dialogView.findViewById(R.id.edt_password);

        // Caps input at six characters, the same length the receiver waits for before reading a
        // hash.
        PEEditTextAttrSet editAttr = new PEEditTextAttrSet();
        editAttr.name = "CSII-POWERENTER";
        editAttr.softkbdType = 1;
        editAttr.maxLength = 6;
        password.initialize(editAttr);

        // Removes the window's decor padding and stretches the dialog to full width, with its
        // height fitted to the content.
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialog.setContentView(dialogView);
        return dialog;
    }

    @Override
    public void onDestroy() {
        password.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melvitix.powerenter.action.Send_msg");
        // only the app's own secure keyboard may drive the entry
        getActivity().registerReceiver(freshReceiver, filter, Manifest.permission.PEKBD_MSG, null);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated, so each created view registers once
        // and unregisters once.
        getActivity().unregisterReceiver(freshReceiver);
        super.onDestroyView();
    }

    private BroadcastReceiver freshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String mPEKbdInfo = intent.getStringExtra("PEKbdInfo");

            if ("kbdchanged".equals(mPEKbdInfo)) {

                // Only a full six-character entry moves the flow forward; any other length,
                // including the default of 0 when the extra is missing, is ignored.
                if (intent.getIntExtra("length", 0) == 6) {
                    if (sPwd == null) {
                        // Entries are compared by the hash from getHash; the first is kept and the
                        // field is cleared for the repeat.
                        sPwd = password.getHash();
                        txtPrompt.setText("重复一遍您设置的支付密码");
                        password.clear();
                    } else {
                        sPwdAgain = password.getHash();
                        // A null second hash counts as a mismatch; sPwd is kept, so the user
                        // repeats only the second entry.
                        if (sPwdAgain == null || !sPwdAgain.equals(sPwd)) {
                            txtPrompt.setText("两次输入密码不一致，重复一遍您设置的支付密码");
                            password.clear();
                        } else {
                            isPasswordOk = true;
                            password.setEnabled(false);
                        }
                    }
                }

            } else if ("CloseInfo".equals(mPEKbdInfo)) {
                // Closing the keyboard before a match, or with no listener, does nothing and
                // leaves the dialog open; dismissAllowingStateLoss lets the dismissal go through
                // even after state has been saved.
                if (isPasswordOk && pwdClickListener != null && sPwd != null) {
                    pwdClickListener.pwdListener(sPwd);
                    dismissAllowingStateLoss();
                }
            }
        }
    };

    public interface PwdClickListener {
        void pwdListener(String pwd);
    }
}
