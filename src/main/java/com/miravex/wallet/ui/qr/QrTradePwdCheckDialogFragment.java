/*
 * Full-width dialog that asks for a six-digit payment password to confirm a QR payment and hands
 * the entered value to a PwdClickListener. newInstance stores the product name and amount in the
 * arguments and the listener in a field, and onCreateDialog builds a non-cancelable dialog that
 * shows them. Digits arrive as keyboard plugin broadcasts, registered in onActivityCreated and
 * unregistered in onDestroyView. Each time the length reaches six, pwdListener receives the text
 * from etPwd.getPwdText. Closing is left to the listener's close method, since the back key and
 * outside touches do not close the dialog.
 */
package com.miravex.wallet.ui.qr;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravex.wallet.Manifest;
import com.miravex.wallet.R;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.view.widget.PayPwdEditText;

import java.util.Date;

public class QrTradePwdCheckDialogFragment extends DialogFragment {
    PayPwdEditText etPwd;

    private TextView mTextViewProductName;
    private TextView mTextViewAmount;

    private String mPwd;
    private String mTimeStamp;

    private PwdClickListener pwdClickListener;

    private ImageView mImageViewClose;

    /**
     * Pass a null listener to have both close clicks and completed entries ignored.
     */
    public static QrTradePwdCheckDialogFragment newInstance(String productName, String amount, PwdClickListener pwdClickListener) {
        QrTradePwdCheckDialogFragment frag = new QrTradePwdCheckDialogFragment();
        Bundle args = new Bundle();
        args.putString("productName", productName);
        args.putString("amount", amount);
        // The listener is set on the instance because a Bundle cannot carry it, so a fragment the
        // system recreates from its arguments comes back with a null listener.
        frag.pwdClickListener = pwdClickListener;
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String productName = getArguments().getString("productName");
        String amount = getArguments().getString("amount");



        Dialog mDialog = new Dialog(getActivity(), R.style.PwdDialogStyle);
        // Cancelling is disabled three ways: here, for outside touches on the next line, and for
        // the back key in the key listener.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returning true consumes the back key so the dialog stays open; other keys pass
                // through.
                if (i == KeyEvent.KEYCODE_BACK){
                    return true;
                }else {
                    return false;
                }
            }
        });

        // Inflated with a null parent because the dialog supplies its own window through
        // setContentView.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.view_pay_pwd_input_new, null);

        mImageViewClose = (ImageView) rootView.findViewById(R.id.img_close);
        mImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only notifies the listener; dismissing the dialog is up to the
                // listener.
                if(pwdClickListener != null) {
                    pwdClickListener.close();
                }
            }
        });

        mTextViewProductName = (TextView) rootView.findViewById(R.id.txt_product_name);
        // A null or empty product name hides the row instead of showing a blank line.
        if(TextUtils.isEmpty(productName)) {
            mTextViewProductName.setVisibility(View.GONE);
        }
        else {
            mTextViewProductName.setVisibility(View.VISIBLE);
            mTextViewProductName.setText(productName);
        }
        mTextViewAmount = (TextView) rootView.findViewById(R.id.txt_amount);
        // The amount string goes through NumUtils.fenToYuan2d before the yuan sign is prepended.
        mTextViewAmount.setText("¥" + NumUtils.fenToYuan2d(amount));
        etPwd = (PayPwdEditText) rootView.findViewById(R.id.edt_pwd);

        //设置密码框样式
        etPwd.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.pwd_color, R.color.pwd_color, 20);

        // Clearing the decor padding and setting MATCH_PARENT width lets the content span the
        // screen width, while the height follows the content.
        Window win = mDialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        mDialog.setContentView(rootView);

        return mDialog;
    }

    @Override
    public void onDestroy() {
        etPwd.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册监听键盘安全插件
        IntentFilter filter =new IntentFilter();
        filter.addAction("com.melvitix.powerenter.action.Send_msg");
        // Registered here and unregistered in onDestroyView, so the receiver lives only while the
        // dialog's view exists. The permission limits senders to holders of PEKBD_MSG.
        getActivity().registerReceiver(freshReceiver, filter, Manifest.permission.PEKBD_MSG, null);
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(freshReceiver);
        super.onDestroyView();
    }

    private BroadcastReceiver freshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String mPEKbdInfo = intent.getStringExtra("PEKbdInfo");
            // Only kbdchanged messages are acted on; CloseInfo and any other value are ignored.
            if ("kbdchanged".equals(mPEKbdInfo)) {// 键盘输入变化
                actionSyncPwd(intent);
            } else if ("CloseInfo".equals(mPEKbdInfo)) {
                //关闭插件
            }
        }
    };

    // 输满6位后把加密密码交给监听者
    private void actionSyncPwd(Intent intent) {
        // A missing length extra defaults to 0, which redraws the box empty.
        int length = intent.getIntExtra("length", 0);
        etPwd.initDatas(length);
        // A fresh timestamp is taken each time the count reaches six, so two completed entries
        // pass different timestamps to getPwdText.
        if(length == 6) {
                Date date = new Date();
                Long msec = date.getTime();
                mTimeStamp = Long.toString(msec);
                mPwd = etPwd.getPwdText(mTimeStamp);
                // The box is not cleared here. Without a listener, the value is only kept in mPwd.
                if(pwdClickListener != null){
                    pwdClickListener.pwdListener(mPwd);
                }
            }
        }

    /**
     * pwdListener receives the getPwdText result for a full six-digit entry, and close is called
     * from the close icon.
     */
    public interface PwdClickListener {
        public void pwdListener(String pwd);

        public void close();
    }


}
