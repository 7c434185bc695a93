/*
 * Asks once for a six-digit trade password through a PEEditText secure-keyboard widget, and passes
 * its value to a PwdClickListener when confirmed. onCreateDialog sets the prompt, configures the
 * widget and builds a full-width dialog. freshReceiver, registered in onActivityCreated, updates
 * sPwd and isPasswordOk on every keyboard-change broadcast. The confirm button either hands sPwd
 * on and dismisses, or shows a toast asking for six digits.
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
import com.miravex.wallet.view.widget.RXToast;
import com.melvitix.powerenter.PEEditText;
import com.melvitix.powerenter.PEEditTextAttrSet;

import java.util.Date;

/**
 * 交易密码校验弹窗
 */
public class TradePwdCheckDialogFragment extends DialogFragment {

    /**
     * True while the widget holds exactly six digits; reset on any other length.
     */
    private boolean isPasswordOk;
    /**
     * Value captured at the most recent six-digit state; it is kept after a deletion, but
     * isPasswordOk then blocks its use.
     */
    private String sPwd;
    private String sPwdAgainHash;
    private PwdClickListener pwdClickListener;

    /**
     * Millisecond time string passed to getValue at each capture.
     */
    private String mTimeStamp;

    // 密码部分
    private TextView txtPrompt;
    private PEEditText password;
    private Button btnConfirm;

    public static TradePwdCheckDialogFragment newInstance(PwdClickListener pwdClickListener) {
        TradePwdCheckDialogFragment frag = new TradePwdCheckDialogFragment();
        Bundle bundle=new Bundle();
        frag.pwdClickListener = pwdClickListener;
        frag.setArguments(bundle);
        return frag;
    }


    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.PwdDialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_pay_pwd_input, null);

        txtPrompt = view.findViewById(R.id.txt_prompt);
        // 提示
        txtPrompt.setText("请输入您的支付密码");
        password = view.findViewById(R.id.edt_password);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // For example, typing six digits and then deleting one leaves isPasswordOk false,
                // so the toast shows even though sPwd is non-null.
                if (isPasswordOk && pwdClickListener != null && sPwd != null) {
                    pwdClickListener.pwdListener(sPwd);
                    dismissAllowingStateLoss();
                }else {
                    RXToast.show(getActivity(),"请输入6位交易密码");
                }
            }
        });

        PEEditTextAttrSet mAttrSet = new PEEditTextAttrSet();
        mAttrSet.name = "CSII-POWERENTER";
        mAttrSet.softkbdType = 1;
        // Matches the length == 6 check in freshReceiver.
        mAttrSet.maxLength = 6;
        mAttrSet.encryptType = 0;
        password.initialize(mAttrSet);


        Window win = dialog.getWindow();
        // Zero decor padding plus MATCH_PARENT width makes the dialog span the screen width, with
        // height wrapping the layout.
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
        // Releases the widget before the superclass teardown.
        password.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intfilter = new IntentFilter();
        intfilter.addAction("com.melvitix.powerenter.action.Send_msg");
        // Only senders holding PEKBD_MSG can deliver this action to the receiver.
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
                // Each time six digits are reached, the value is captured again with a fresh
                // timestamp, so the latest complete entry wins.
                if (length == 6) {
                    Date date = new Date();
                    Long msec = date.getTime();
                    mTimeStamp = Long.toString(msec);
                    sPwd = password.getValue(mTimeStamp);
                    isPasswordOk = true;
                }else {
                    // Any other length, including after a deletion, disables confirmation until
                    // six digits are entered again.
                    isPasswordOk = false;
                }
            } else if ("CloseInfo".equals(mPEKbdInfo)) {
            }

        }
    };

    public interface PwdClickListener {
        void pwdListener(String pwd);
    }
}
