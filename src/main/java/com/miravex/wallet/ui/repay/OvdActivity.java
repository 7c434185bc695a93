/*
 * Displays an overdue breakdown passed in by the starting intent: recovered principal, recovered
 * instalment fee, overdue fee and total. initLocalData reads the four amounts as string extras,
 * and initViews converts each from fen to yuan with fenToYuan2d and shows it with a "¥ " prefix.
 * No presenter is set up.
 */
package com.miravex.wallet.ui.repay;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.util.NumUtils;

public class OvdActivity extends BackActivity<BaseModel, BasePresenter> {
    @BindView(R.id.txt_ovd_return_prin)
    TextView mTextViewOvdReturnPrin;
    @BindView(R.id.txt_ovd_return_instal_fee)
    TextView mTextViewOvdReturnInstalFee;
    @BindView(R.id.txt_ovd_fee)
    TextView mTextViewOvdFee;
    @BindView(R.id.txt_total)
    TextView mTextViewTotal;
    @BindString(R.string.title_ovd)
    String mTitle;

    private String mOvdReturnPrin; //逾期回收本金
    private String mOvdReturnInstalFee; //逾期回收手续费
    private String mOvdFee; //逾期费
    private String mOvdTotalFee; //逾期总额

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        // An extra absent from the intent comes back as null and is passed on to fenToYuan2d
        // unchanged.
        mOvdReturnPrin = getIntent().getStringExtra("ovdReturnPrin");
        mOvdReturnInstalFee = getIntent().getStringExtra("ovdReturnInstalFee");
        mOvdFee = getIntent().getStringExtra("ovdFee");
        mOvdTotalFee = getIntent().getStringExtra("ovdTotalFee");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ovd;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
        // These texts depend on the fields filled in initLocalData, so that method has to run
        // first.
        mTextViewOvdReturnPrin.setText("¥ " + NumUtils.fenToYuan2d(mOvdReturnPrin));
        mTextViewOvdReturnInstalFee.setText("¥ " + NumUtils.fenToYuan2d(mOvdReturnInstalFee));
        mTextViewOvdFee.setText("¥ " + NumUtils.fenToYuan2d(mOvdFee));
        mTextViewTotal.setText("¥ " + NumUtils.fenToYuan2d(mOvdTotalFee));
    }

    @Override
    public void initPresenter() {

    }
}
