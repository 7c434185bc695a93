/*
 * Shows one bank card passed in the launching Intent as debitCard, with its logo loaded by Glide
 * and its bank name and number in text views. When started with isSelectCard true, tapping the
 * card row returns to the caller through onBackPressed, which sends the card back as the result.
 * The activity uses the base model and presenter types and sets up no presenter of its own.
 */
package com.miravex.wallet.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.bean.BankCardInfo;
import com.bumptech.glide.Glide;

/**
 * @description <p>管理银行卡界面</p>
 */

public class MyRepayCardActivity extends BackActivity<BaseModel, BasePresenter> {

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.img_logo)
    ImageView mImageViewLogo;
    @BindView(R.id.txt_bank_name)
    TextView mTextViewBankName;
    @BindView(R.id.txt_card_num)
    TextView mTextViewCardNum;
    @BindString(R.string.title_manage_card)
    String mTitle;

    /**
     * Starts as the Intent's card and is replaced by any non-null card passed to updateView; this
     * is the value returned to the caller.
     */
    private BankCardInfo mDebitCard;
    private boolean isSelectCard;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        mDebitCard = (BankCardInfo) getIntent().getSerializableExtra("debitCard");
        // Defaults to false, so without this extra, tapping the card row does nothing.
        isSelectCard = getIntent().getBooleanExtra("isSelectCard", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_repay_card;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
        // A missing debitCard extra yields null, which updateView ignores, leaving the views as
        // the layout defines them.
        updateView(mDebitCard);
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.lly_card)
    void onSelectCard() {
        if (isSelectCard) {
            onBackPressed();
        }
    }

    @OnClick(R.id.btn_confirm)
    void submit() {
    }

    public void updateView(BankCardInfo debitCard) {
        if (debitCard != null) {
            mDebitCard = debitCard;
            Glide.with(this).load(debitCard.getLogoUrl()).asBitmap().centerCrop().into(mImageViewLogo);
            mTextViewBankName.setText(debitCard.getOpenBank());
            mTextViewCardNum.setText(debitCard.getDebitCardNo());
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press returns RESULT_OK with the current card, even if none was chosen
        // or it is null.
        Intent intent = new Intent();
        intent.putExtra("debitCard", mDebitCard);
        setResult(RESULT_OK, intent);
        finish();
    }

}
