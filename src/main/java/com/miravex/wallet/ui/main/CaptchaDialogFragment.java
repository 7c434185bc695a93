/*
 * Builds in code a dialog for a cloud-card activation code: a prompt, a numeric input, a countdown
 * button that requests the SMS code, and an activate button. Both buttons forward to a
 * CaptchaClickListener supplied through newInstance. The dialog window is stretched to full screen
 * width with wrapped height.
 */
package com.miravex.wallet.ui.main;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miravex.wallet.R;
import com.miravex.wallet.view.widget.CountDownButton;

/**
 * 云卡激活码弹窗：获取激活码（申请云卡，短信下发激活码），输入后立即激活
 */
public class CaptchaDialogFragment extends DialogFragment {

    /**
     * Set only through newInstance and not saved in arguments, so it is null after the system
     * recreates the fragment. Each click checks for null for that reason.
     */
    private CaptchaClickListener captchaClickListener;

    public static CaptchaDialogFragment newInstance(CaptchaClickListener captchaClickListener) {
        CaptchaDialogFragment frag = new CaptchaDialogFragment();
        frag.captchaClickListener = captchaClickListener;
        frag.setArguments(new Bundle());
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.PwdDialogStyle);
        // Converts 16 dp to pixels. For example, density 2.0 gives 32 px of padding on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView txtPrompt = new TextView(getActivity());
        txtPrompt.setGravity(Gravity.CENTER);
        txtPrompt.setText("请输入短信激活码");
        root.addView(txtPrompt);

        LinearLayout row = new LinearLayout(getActivity());
        row.setGravity(Gravity.CENTER_VERTICAL);
        final EditText edtCaptcha = new EditText(getActivity());
        edtCaptcha.setHint("激活码");
        edtCaptcha.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Zero width with weight 1 makes the input fill whatever width the button leaves in the
        // row.
        row.addView(edtCaptcha, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final CountDownButton btnSend = new CountDownButton(getActivity());
        btnSend.setShowText("获取激活码", 0);
        btnSend.setText("获取激活码");
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the listener is called, and starts even when no
                // listener is set.
                btnSend.startCountDown();
                if (captchaClickListener != null) {
                    captchaClickListener.onClickSendCaptcha();
                }
            }
        });
        row.addView(btnSend);
        root.addView(row);

        Button btnActive = new Button(getActivity());
        btnActive.setText("立即激活");
        btnActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (captchaClickListener != null) {
                    // The text is trimmed but not checked here, so an empty string can reach
                    // onClickActiveNow.
                    captchaClickListener.onClickActiveNow(edtCaptcha.getText().toString().trim());
                }
            }
        });
        root.addView(btnActive);

        Window win = dialog.getWindow();
        // Clearing the decor padding and setting MATCH_PARENT width lets the white panel span the
        // full screen width.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialog.setContentView(root);
        return dialog;
    }

    public interface CaptchaClickListener {
        void onClickSendCaptcha();

        void onClickActiveNow(String captcha);
    }
}
