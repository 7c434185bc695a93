/*
 * Shows a repayment confirmation with the amount, bank name and card number, plus cancel and OK
 * buttons whose labels are string resource IDs. The setters hold values in fields, and onCreate
 * writes them into the layout. Each button dismisses the dialog and then reports to the callback,
 * if one is set.
 */
package com.miravex.wallet.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miravex.wallet.R;

public class RepayDialog extends Dialog {

    private String mBankName, mCardNum, mAmount;
	private TextView tvBankName, tvCardNum, tvAmount;
	private int positiveText, negativeText;
	private DialogInterface mCallback;
	
	public RepayDialog(Context context, int theme) {
		super(context, theme);
		init();
	}

	public RepayDialog(Context context) {
		super(context);
		init();
	}
	
	private void init() {
	    // Empty defaults keep the text views blank when a setter is never called. The button
	    // labels default to the OK and Cancel strings.
	    mAmount = "";
	    mBankName = "";
	    mCardNum = "";
		positiveText = R.string.ok;
		negativeText = R.string.cancel;
	}

	public void setCallback(DialogInterface callback) {
		mCallback = callback;
	}


	public void setAmount(String amount) {
		mAmount = amount;
	}

	public void setBankName(String bankName) {
		mBankName = bankName;
	}

	public void setCardNum(String cardNum) {
		mCardNum = cardNum;
	}
	
	/**
	 * Takes a string resource ID, not text. Like the other setters, it shows only if called before
	 * onCreate.
	 */
	public void setPositiveButtonText(int res) {
		positiveText = res;
	}
	
	public void setNegativeButtonText(int res) {
		negativeText = res;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_fragment_repay_now);

        tvAmount = (TextView) findViewById(R.id.txt_amount);
        tvBankName = (TextView) findViewById(R.id.txt_bank_name);
        tvCardNum = (TextView) findViewById(R.id.txt_card_num);

        tvAmount.setText(mAmount);
        tvBankName.setText(mBankName);
        tvCardNum.setText(mCardNum);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // setText with an int looks up the string resource for that ID.
        tvCancel.setText(negativeText);
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // Cancel maps to onNegativeClick, and the OK button below maps to onPositiveClick
                // with null.
                if (mCallback != null) {
                    mCallback.onNegativeClick();
                }
            }
        });

        TextView tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setText(positiveText);
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onPositiveClick(null);
                }
            }
        });


	}
}
