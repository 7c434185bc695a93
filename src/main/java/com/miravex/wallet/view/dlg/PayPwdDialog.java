/*
 * Shows a dialog with a product name, an amount and a close icon. Closing it dismisses the dialog
 * and then calls the callback's onPositiveClick with null.
 */
package com.miravex.wallet.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravex.wallet.R;

public class PayPwdDialog extends Dialog {

	private SpannableString ssMsg;
	private TextView tvMsg, tvProductName,tvAmount;
	private int positiveText;
	private DialogInterface mCallback;
	
	private String productName;
	private String amount;
	private ImageView mImageViewClose;

	public PayPwdDialog(Context context, int theme) {
		super(context, theme);
		init();
	}

	public PayPwdDialog(Context context) {
		super(context);
		init();
	}
	
	private void init() {
	}

	public void setCallback(DialogInterface callback) {
		mCallback = callback;
	}

	/**
	 * The product name and amount are copied into the views only in onCreate, so set them before
	 * the dialog is first shown.
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pay_pwd);

		mImageViewClose = (ImageView) findViewById(R.id.img_close);
		tvProductName = (TextView) findViewById(R.id.tv_product_name);
		tvAmount = (TextView) findViewById(R.id.tv_amount);
		tvProductName.setText(productName);
		tvAmount.setText(amount);

		mImageViewClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses before notifying, so the callback runs while the dialog is already
				// closing, and it runs only when a callback was set.
				dismiss();
				if (mCallback != null) {
					mCallback.onPositiveClick(null);
				}
			}
		});

	}
}
