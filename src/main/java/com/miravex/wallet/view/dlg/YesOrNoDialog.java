/*
 * Shows a confirmation dialog with an optional title, a message, and cancel and OK buttons, and
 * reports the choice to an optional callback. The setters store text in fields that onCreate
 * copies into the layout, so they must be called before the dialog is first shown.
 */
package com.miravex.wallet.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miravex.wallet.R;

public class YesOrNoDialog extends Dialog {

	private String title, msg;
	private SpannableString ssMsg;
	private TextView tvTitle, tvMsg;
	private int positiveText, negativeText;
	private DialogInterface mCallback;
	
	public YesOrNoDialog(Context context, int theme) {
		super(context, theme);
		init();
	}

	public YesOrNoDialog(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		title = "";
		msg = "";
		positiveText = R.string.ok;
		negativeText = R.string.cancel;
	}

	public void setCallback(DialogInterface callback) {
		mCallback = callback;
	}

	/**
	 * A String argument selects this overload over Dialog's setTitle(CharSequence), so the text
	 * goes to the layout's title view in onCreate.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * A styled message set here wins over the plain one in onCreate, whichever setter ran last.
	 */
	public void setMsg(SpannableString msg) {
		this.ssMsg = msg;
	}
	
	public void setPositiveButtonText(int res) {
		positiveText = res;
	}
	
	public void setNegativeButtonText(int res) {
		negativeText = res;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yes_or_no);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // A null or empty title hides the title view, though its text is still set.
        if (TextUtils.isEmpty(title)) {
        	tvTitle.setVisibility(View.GONE);
		}
        tvTitle.setText(title);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        if (ssMsg != null) {
        	tvMsg.setText(ssMsg);
		}else{
			tvMsg.setText(msg);
		}
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setText(negativeText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each button dismisses first, then calls onNegativeClick or onPositiveClick(null)
				// if a callback is set.
				dismiss();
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
