/*
 * Shows loan terms passed in by the launching screen and lets the user pick a loan purpose and a
 * receiving debit card, request an SMS captcha and submit the application. initLocalData reads the
 * launch extras before initViews fills the labels from them. initPresenter then asks for the bound
 * debit card. Both that reply and any card picked in MyRepayCardActivity go through
 * updateRepayCardView into mDebitCard and the card views. submit validates purpose, captcha and
 * bank name, then hands everything to the presenter, whose callbacks show messages, toggle the
 * progress dialog or open the result screen.
 */
package com.miravex.wallet.ui.loan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.FormCheckUtil;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.base.util.RXUtil;
import com.miravex.wallet.base.util.ValidCheckUtils;
import com.miravex.wallet.bean.BankCardInfo;
import com.miravex.wallet.bean.NameValue;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.ui.card.MyRepayCardActivity;
import com.miravex.wallet.ui.common.CommonWheelDialogFragment;
import com.miravex.wallet.ui.web.WebActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.dlg.TextSelectDialog;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.CountDownButton;
import com.miravex.wallet.view.widget.RXToast;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 借款确认页
 */

public class LoanConfirmActivity extends BackActivity<LoanConfirmModel, LoanConfirmPresenter> implements LoanConfirmContract.View {

    @BindString(R.string.title_loan_confirm)
    String mTitle;

    @BindView(R.id.txt_amount)
    TextView tvAmount;
    @BindView(R.id.txt_total_interest)
    TextView tvTotalInterest;
    @BindView(R.id.txt_first_repay)
    TextView tvFirstRepay;
    @BindView(R.id.txt_stages_time)
    TextView tvStagesTime;
    @BindView(R.id.txt_repayment_method)
    TextView tvRepaymentMethod;
    @BindView(R.id.txt_loan_purpose)
    TextView tvLoanPurpose;
    @BindView(R.id.txt_mobile)
    TextView tvMobile;
    @BindView(R.id.edt_captcha)
    CleanableEditText edtCaptcha;
    @BindView(R.id.btn_send_captcha)
    CountDownButton btnSendCaptcha;
    @BindView(R.id.img_bank_logo)
    ImageView ivBankLogo;
    @BindView(R.id.txt_bank_name)
    TextView tvBankName;
    @BindView(R.id.txt_bank_card_num)
    TextView tvBankCardNum;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Purpose options from the launch intent, also the source of the default selection.
     */
    private ArrayList<NameValue> comUseTypeList;

    // 总借款金额
    private long mTotalLoanAmount;
    // 总利息
    private String mInterest;
    // 首期还款本息
    private String mFirstRepay;
    // 期限值
    private String mStageValue;
    // 借款用途
    private NameValue mComUseType;

    /**
     * Position of mComUseType in comUseTypeList, passed to the picker so it opens on the current
     * choice.
     */
    private int mComUseTypeIndex;

    // 到账储蓄卡
    private BankCardInfo mDebitCard;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        // The amount defaults to 0 when the extra is absent; the string extras are null in that
        // case.
        mTotalLoanAmount = getIntent().getLongExtra("totalLoanAmount", 0);
        mInterest = getIntent().getStringExtra("interest");
        mFirstRepay = getIntent().getStringExtra("firstRepay");
        mStageValue = getIntent().getStringExtra("stageValue");
        comUseTypeList = (ArrayList<NameValue>) getIntent().getSerializableExtra("comUseTypeList");

        // The third entry is preselected, so the intent's list must hold at least three entries.
        mComUseTypeIndex = 2;
        mComUseType = comUseTypeList.get(mComUseTypeIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_confirm;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
        tvAmount.setText(NumUtils.doubleTo2dString(mTotalLoanAmount));
        tvTotalInterest.setText(mInterest);
        tvFirstRepay.setText(mFirstRepay);
        // The 期 suffix is added here, so for example a stageValue of "12" is shown as "12期".
        tvStagesTime.setText(mStageValue + "期");

        tvLoanPurpose.setText(mComUseType.getName());

        // Without a logged-in user the mobile label keeps its layout text.
        User user = UserCenter.getInstance().getUser();
        if (user != null) {
            tvMobile.setText(RXUtil.getMaskedMobile(user.getMobile()));
        }

    }

    @Override
    public void initPresenter() {
        // The presenter's request methods use mModel and mView, so setVM is called before onStart
        // and before any request.
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();

        // The initial card query runs only for a logged-in user; its reply comes back through
        // queryBindDebitCardSuccess.
        User user = UserCenter.getInstance().getUser();
        if (user != null) {
            mPresenter.queryBindDebitCard(user.getCustomerId());
        }
    }

    @OnClick(R.id.txt_loan_purpose)
    void onSelectLoanPurpose() {
        showComUseTypePicker(tvLoanPurpose, "", comUseTypeList);
    }

    @OnClick(R.id.btn_send_captcha)
    void sendCaptcha() {
        // The countdown starts before the user check, so it runs even when no request is sent.
        btnSendCaptcha.startCountDown();

        User user = UserCenter.getInstance().getUser();
        // As in initPresenter, nothing is sent without a user.
        if (user != null) {
            mPresenter.sendCaptcha(user.getCustomerId(), user.getMobile());
        }
    }

    @OnClick(R.id.txt_bank_card_num)
    void onSelectBank() {
        Intent intent = new Intent(this, MyRepayCardActivity.class);
        // onActivityResult does not check request code 10087; the chosen card comes back in the
        // debitCard extra.
        intent.putExtra("isSelectCard", true);
        intent.putExtra("debitCard", mDebitCard);
        startActivityForResult(intent, 10087);
    }

    /**
     * 借款协议
     */
    @OnClick(R.id.txt_agree)
    void onClickProtocol1() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", "http://loan-docs.example/public/ad/loansContract.html");
        startActivity(intent);
    }

    /**
     * 还款计划说明
     */
    @OnClick(R.id.txt_agree_2)
    void onClickProtocol2() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", "http://loan-docs.example/public/ad/loanExplain.html");
        startActivity(intent);
    }

    @OnClick(R.id.btn_confirm)
    void submit() {
        String comUseType = null;
        if (mComUseType != null) {
            comUseType = mComUseType.getValue();
        }
        String dynamicPwd = edtCaptcha.getEditableText().toString();

        String bankName = tvBankName.getText().toString();

        // applyCash runs only when all three checks pass; a failing check's message is shown
        // through showMsg by the action set in isDataValid.
        if (isDataValid(comUseType, dynamicPwd, bankName)) {
            User user = UserCenter.getInstance().getUser();
            // The user is fetched again here. The amount is multiplied by 100 and sent as a
            // string, so 5000 becomes "500000".
            mPresenter.applyCash(user.getCustomerId(), user.getLoanAcctNo(), mTotalLoanAmount * 100 + "", mStageValue,
                    comUseType, dynamicPwd, mDebitCard.getDebitCardNo(), bankName);
        }
    }

    @Override
    public void showMsg(String msg) {
        RXToast.show(this, msg);
    }

    @Override
    public void requestStart() {
        showPbDlg();
    }

    @Override
    public void requestDone(SimpleCallback callback) {
        // The delay and the presenter's callback, which may be null, are both handed to
        // hidePbDlgDelay.
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    @Override
    public void applyCashSuccess() {
        Intent intent = new Intent(this, LoanCommitResultActivity.class);
        // The result screen receives the formatted amount string, not the raw long.
        intent.putExtra("loanAmount", NumUtils.doubleTo2dString(mTotalLoanAmount));
        startActivity(intent);
    }

    @Override
    public void queryBindDebitCardSuccess(BankCardInfo bankCardInfo) {
        updateRepayCardView(bankCardInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned intent is read, whatever the request or result code. A missing debitCard
        // extra leaves the current card in place, because updateRepayCardView ignores null.
        if (data != null) {
            BankCardInfo card = (BankCardInfo) data.getSerializableExtra("debitCard");
            updateRepayCardView(card);
        }
    }

    // 显示借款用途的对话框
    private void showComUseTypePicker(final TextView tv, String title, ArrayList<NameValue> list) {
        // The picker opens at mComUseTypeIndex. On confirm, the chosen item and its position
        // replace the current ones and the label is updated, so the next opening starts on the new
        // choice.
        CommonWheelDialogFragment fragment = CommonWheelDialogFragment.newInstance(list, mComUseTypeIndex, new TextSelectDialog.OnConfirmClickListener<NameValue>() {
            @Override
            public void onClick(NameValue type, int pos) {
                mComUseType = type;
                mComUseTypeIndex = pos;
                tv.setText(type.getName());
            }
        });

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(fragment, "comUseTypeDlg");
        // commitAllowingStateLoss lets the dialog be added even after state has been saved, at the
        // cost that the add can be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    private void updateRepayCardView(BankCardInfo bankCard) {
        if (bankCard != null) {
            // mDebitCard changes only for a non-null card, so a null reply keeps the previous card
            // and labels.
            mDebitCard = bankCard;

            // Glide loads the logo asynchronously, cropped to fill the image view.
            Glide.with(this)
                    .load(bankCard.getLogoUrl())
                    .asBitmap().centerCrop()
                    .into(ivBankLogo);

            tvBankName.setText(bankCard.getOpenBank());
            String cardNum = bankCard.getDebitCardNo();
            // Only the last four characters are shown, after 尾号: "1234567890" shows as 尾号7890.
            // Numbers of four characters or fewer leave the label unchanged.
            if (cardNum != null && cardNum.length() > 4) {
                tvBankCardNum.setText("尾号" + cardNum.substring(cardNum.length() - 4, cardNum.length()));
            }
        }
    }

    // 一些简单的检测判读
    private boolean isDataValid(String loanPurpose, String captcha, String bankName) {
        ValidCheckUtils.NotValidAction action = new ValidCheckUtils.NotValidAction() {
            @Override
            public void onCallback(String msg) {
                showMsg(msg);
            }
        };
        // The bank-name check reads the label text, which updateRepayCardView fills from the
        // chosen card.
        return new ValidCheckUtils().setNotValidAction(action)
                .add(FormCheckUtil.checkSelectEmpty(this, loanPurpose, "借款用途"))
                .add(FormCheckUtil.checkEmpty(this, captcha, "验证码"))
                .add(FormCheckUtil.checkSelectEmpty(this, bankName, "到账储蓄卡"))
                .check();
    }

}
