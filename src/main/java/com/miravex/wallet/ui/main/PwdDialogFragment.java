/*
 * Collects a six-digit payment password twice through a PEEditText secure-keyboard widget, and
 * hands the first entry's value to a PwdClickListener once both entries match. onCreateDialog
 * builds a full-width dialog and configures the widget. onActivityCreated registers freshReceiver,
 * which receives keyboard-change broadcasts and moves through two steps using sPwd, sPwdHash and
 * isPasswordOk. The confirm button acts only after isPasswordOk is set. The receiver is
 * unregistered in onDestroyView and the widget is released in onDestroy.
 */
package com.miravex.wallet.ui.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.miravex.wallet.Manifest;
import com.miravex.wallet.R;
import com.melvitix.powerenter.PEEditText;
import com.melvitix.powerenter.PEEditTextAttrSet;

import java.util.Date;

/**
 * 密码弹窗
 */
public class PwdDialogFragment extends DialogFragment {

    /**
     * Becomes true only when the second entry's hash equals the first's, and gates the confirm
     * button.
     */
    private boolean isPasswordOk;
    /**
     * Value of the first entry from getValue; while null the receiver treats the next six-digit
     * entry as the first one, otherwise as the repeat.
     */
    private String sPwd;
    /**
     * Hash of the first entry, kept to compare against each repeat attempt.
     */
    private String sPwdHash;
    private String sPwdAgainHash;
    private PwdClickListener pwdClickListener;

    /**
     * Current time in milliseconds as a string, passed to getValue when the first entry is
     * captured.
     */
    private String mTimeStamp;

    // 密码部分
    private TextView txtPrompt;
    private PEEditText password;
    private Button btnConfirm;

    /**
     * The listener is held as a plain field, and the arguments bundle stays empty.
     */
    public static PwdDialogFragment newInstance(PwdClickListener pwdClickListener) {
        PwdDialogFragment frag = new PwdDialogFragment();
        Bundle bundle=new Bundle();
        frag.pwdClickListener = pwdClickListener;
        frag.setArguments(bundle);
        return frag;
    }


    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.PwdDialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_pay_pwd_input, null);

        txtPrompt = view.findViewById(R.id.txt_prompt);
        password = view.findViewById(R.id.edt_password);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // All three conditions must hold, so a tap before both entries match does nothing;
                // dismissAllowingStateLoss lets the dismiss go through even after state has been
                // saved.
                if (isPasswordOk && pwdClickListener != null && sPwd != null) {
                    pwdClickListener.pwdListener(sPwd);
                    dismissAllowingStateLoss();
                }
            }
        });

        PEEditTextAttrSet mAttrSet = new PEEditTextAttrSet();
        mAttrSet.name = "CSII-POWERENTER";
        mAttrSet.softkbdType = 1;
        // Matches the length == 6 check in freshReceiver, so a full entry is what moves the dialog
        // to its next step.
        mAttrSet.maxLength = 6;
        mAttrSet.encryptType = 0;
        password.initialize(mAttrSet);


        Window win = dialog.getWindow();
        // Removing the decor padding and using MATCH_PARENT width lets the dialog span the screen
        // edge to edge, with height wrapping the layout.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialog.setContentView(view);

        return dialog;
    }

    @Override
    public void onDestroy() {
        // Releases the widget before the superclass tears the fragment down.
        password.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intfilter = new IntentFilter();
        intfilter.addAction("com.melvitix.powerenter.action.Send_msg");
        // Only senders holding PEKBD_MSG can deliver this action, and the action string must match
        // what the keyboard broadcasts.
        getActivity().registerReceiver(freshReceiver, intfilter, Manifest.permission.PEKBD_MSG, null);
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(freshReceiver);
        super.onDestroyView();
    }

    /**
     * 密码EditText的监听
     */
    private BroadcastReceiver freshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String mPEKbdInfo = intent.getStringExtra("PEKbdInfo");
            if ("kbdchanged".equals(mPEKbdInfo)) {
                // 删除或输入完成
                int length = intent.getIntExtra("length", 0);
                // Shorter lengths, such as after a deletion, are ignored until all six digits are
                // present again.
                if (length == 6) {
                    // 第一次输入
                    if (sPwd == null) {
                        // Hash and value are read before clear(), because clear() empties the
                        // widget for the repeat entry.
                        sPwdHash = password.getHash();
                        Date date = new Date();
                        Long msec = date.getTime();
                        mTimeStamp = Long.toString(msec);
                        sPwd = password.getValue(mTimeStamp);
                        txtPrompt.setText("重复一遍您设置的支付密码");
                        password.clear();
                    }
                    // 第二次输入
                    else {
                        sPwdAgainHash = password.getHash();
                        // On a mismatch, sPwd and sPwdHash are kept. For example, first 111111,
                        // then 222222 clears and re-prompts, then 111111 matches and sets
                        // isPasswordOk.
                        if (sPwdAgainHash != null && sPwdAgainHash.equals(sPwdHash)) {
                            isPasswordOk = true;
                            // Disabling the widget stops further edits, so the confirmed state
                            // cannot be changed before the button is pressed.
                            password.setEnabled(false);
                        } else {
                            txtPrompt.setText("两次输入密码不一致，重复一遍您设置的支付密码");
                            password.clear();
                        }
                    }
                }
            } else if ("CloseInfo".equals(mPEKbdInfo)) {
            }

        }
    };

    /**
     * Receives the getValue result of the first entry.
     */
    public interface PwdClickListener {
        void pwdListener(String pwd);
    }
}
