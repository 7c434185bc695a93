/*
 * Shows the detail of one instalment purchase. initLocalData reads the amount, time, repayment
 * description and merchant order id from the launching intent. initViews fills the fields it can
 * from those values. initPresenter then asks the presenter for the cash detail of that order for
 * the current user, and cashDetailSuccess fills in the use type and bank card from the response. A
 * progress dialog covers the request, and messages appear as toasts.
 */
package com.miravex.wallet.ui.record;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.resp.CashDetailResponse;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.widget.RXToast;

public class InstalDetailActivity
        extends BackActivity<InstalDetailModel, InstalDetailPresenter>
        implements InstalDetailContract.View{

    @BindView(R.id.txt_amount)
    TextView mTextViewAmount;
    @BindView(R.id.lly_use_type)
    LinearLayout mLlyUseType;
    @BindView(R.id.txt_use_type)
    TextView mTextViewUseType;
    @BindView(R.id.lly_bank_card)
    LinearLayout mLlyBankCard;
    @BindView(R.id.txt_bank_card)
    TextView mTextViewBankCard;
    @BindView(R.id.lly_loan_time)
    LinearLayout mLlyLoanTime;
    @BindView(R.id.txt_loan_time)
    TextView mTextViewLoanTime;
    @BindView(R.id.lly_repay_plan)
    LinearLayout llyRepayPlan;
    @BindView(R.id.txt_repay_plan)
    TextView mTextViewRepayPlan;

    /**
     * Copied from the intent by initLocalData. The keys must match the ones set in
     * ConsumeRecordFragment, and a missing extra leaves its field null.
     */
    private String mLoanAmount;
    private String mApplyTime;
    private String mRepayPlan;
    private String mMerchantOrderId;
    @Override
    public String getActivityName() {
        return "详情";
    }

    @Override
    public void initLocalData() {
        mLoanAmount = getIntent().getStringExtra("loanAmount");  //贷款金额
        mApplyTime = getIntent().getStringExtra("applyTime");    //贷款时间
        mRepayPlan = getIntent().getStringExtra("repayPlan");    //还款计划
        mMerchantOrderId = getIntent().getStringExtra("merchantOrderId");        //订单号
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_instal_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText("详情");

        // The amount extra is the same raw value the list row formats, passed through
        // NumUtils.fenToYuan2d. This line uses a value stored by initLocalData, so it relies on
        // initLocalData having run first.
        mTextViewAmount.setText(NumUtils.fenToYuan2d(mLoanAmount));
        mTextViewLoanTime.setText(mApplyTime);
        mTextViewRepayPlan.setText(mRepayPlan);

        // The use type row starts hidden; cashDetailSuccess fills its text and shows it.
        mLlyUseType.setVisibility(android.view.View.GONE);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(mModel, this);
        // onStart does nothing in InstalDetailPresenter. The request is started by the cashDetail
        // call below.
        mPresenter.onStart();
        User user = UserCenter.getInstance().getUser();
        // Without a user, no detail request is sent, so the use type row stays hidden and the bank
        // card text is left unset.
        if (user != null) {
            mPresenter.cashDetail(user.getCustomerId(), mMerchantOrderId);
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
        // The callback is passed through so the presenter can run follow-up work, such as showing
        // an error toast, when the dialog is hidden after DLG_DISMISS_DELAY.
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    @Override
    public void cashDetailSuccess(CashDetailResponse cashDetailResponse) {
        mTextViewUseType.setText(cashDetailResponse.getComUseType());
        mLlyUseType.setVisibility(android.view.View.VISIBLE);
        mTextViewBankCard.setText(cashDetailResponse.getBankDesc());
    }
}
