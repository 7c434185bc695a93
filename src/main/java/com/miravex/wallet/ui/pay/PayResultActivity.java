/*
 * Shows the outcome of a payment from three intent extras: a success flag, an amount and a
 * message. initLocalData copies the extras into fields, and initViews reads those fields. On
 * success it shows the success icon, theme-coloured text, the optional amount and the pay method
 * row. On failure it shows the error icon, red text and the optional message, reusing the amount
 * view. The right button in the title bar simply closes the screen.
 */
package com.miravex.wallet.ui.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.util.NumUtils;

public class PayResultActivity extends BackActivity<BaseModel, BasePresenter> {

    @BindView(R.id.img_pay_result)
    ImageView mImageViewPayResult;
    @BindView(R.id.txt_pay_result)
    TextView mTextViewPayResult;
    @BindView(R.id.txt_amount)
    TextView mTextViewAmount;
    @BindView(R.id.rly_pay_method)
    RelativeLayout mRlyPayMethod;

    @BindString(R.string.title_pay_result)
    String mTitle;

    //Extra
    boolean isSuccess;
    /**
     * Both strings are null when their extra is absent; initViews treats null and empty alike
     * through TextUtils.isEmpty.
     */
    String mAmount;
    String mMsg;

    @Override
    public String getActivityName() {
        return mTitle;
    }


    @Override
    public void initLocalData() {
        // A missing flag defaults to false, so an intent without extras shows the failure layout.
        isSuccess = getIntent().getBooleanExtra("isSuccess",false);
        mAmount = getIntent().getStringExtra("amount");
        mMsg = getIntent().getStringExtra("msg");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
        tvRight.setText("完成");

        if(isSuccess){
            mImageViewPayResult.setImageResource(R.drawable.ic_qr_pay_success);
            mTextViewPayResult.setText("支付成功");
            mTextViewPayResult.setTextColor(getResources().getColor(R.color.theme_color));
            if(TextUtils.isEmpty(mAmount)){
                mTextViewAmount.setVisibility(View.GONE);
            }else{
                mTextViewAmount.setVisibility(View.VISIBLE);
                // Reached only for a non-empty amount extra, which is passed as a string to
                // NumUtils.fenToYuan2d; the result is prefixed with a currency sign.
                mTextViewAmount.setText("¥"+ NumUtils.fenToYuan2d(mAmount));
            }

            mRlyPayMethod.setVisibility(View.VISIBLE);
        }else{
            mImageViewPayResult.setImageResource(R.drawable.ic_qr_pay_error);
            mTextViewPayResult.setText("支付失败");
            mTextViewPayResult.setTextColor(getResources().getColor(R.color.theme_red));

            if(TextUtils.isEmpty(mMsg)){
                mTextViewAmount.setVisibility(View.GONE);
            }else{
                // On failure the amount view carries the message instead and is restyled to size
                // 12 and gray, so the same view holds different content per outcome.
                mTextViewAmount.setVisibility(View.VISIBLE);
                mTextViewAmount.setText(mMsg);
                mTextViewAmount.setTextSize(12);
                mTextViewAmount.setTextColor(getResources().getColor(R.color.theme_gray));
            }


            // The pay method row is visible only after a successful payment.
            mRlyPayMethod.setVisibility(View.GONE);
        }

    }


    @Override
    public void initPresenter() {

    }


    @Override
    public void onRightClick() {
        finish();
    }

}
