/*
 * Shows the logged-in user's current repayment bill and the actions around it. After binding,
 * initViews hides the bill scroll view, and initPresenter attaches model and view to the presenter
 * and starts it, which requests the bill; currentBillSuccess then picks one of three panels from
 * the status string and stores bill values in fields. Click handlers read those fields later: they
 * pass overdue amounts and the stageable amount to other screens, and the confirm dialog sends the
 * stored repay amount through the presenter, whose success shows a dialog that finishes this
 * screen.
 */
package com.miravex.wallet.ui.repay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.resp.ApplyRepayResponse;
import com.miravex.wallet.net.resp.CurrentBillResponse;
import com.miravex.wallet.ui.loan.LoanEditActivity;
import com.miravex.wallet.ui.record.TradeRecordActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.dlg.DialogInterface;
import com.miravex.wallet.view.dlg.YesOrNoDialog;
import com.miravex.wallet.view.widget.RXToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RepayMainActivity extends BackActivity<RepayMainModel, RepayMainPresenter>
        implements RepayMainContract.View {

    @BindString(R.string.title_repay_main)
    String mTitle;

    @BindView(R.id.sv_repay)
    ScrollView mScrollViewRepay;
    // 最后还款日
    @BindView(R.id.txt_repay_limit_date)
    TextView mTextViewRepayLimitDate;
    // 还款状态
    @BindView(R.id.txt_status)
    TextView mTextViewStatus;
    // 还款金额
    @BindView(R.id.txt_need_repay_amount)
    TextView mTextViewNeedRepayAmount;
    // 可分期金额
    @BindView(R.id.txt_able_to_stage_amount)
    TextView mTextViewAbleToStageAmount;
    // 去申请分期
    @BindView(R.id.txt_to_stage)
    TextView mTextViewToStage;
    // 已分期金额
    @BindView(R.id.txt_stage_done_amount)
    TextView mTextViewStageDoneAmount;
    // 逾期信息区域
    @BindView(R.id.rly_overdue)
    RelativeLayout mRlyOverdue;
    // 逾期金额
    @BindView(R.id.txt_overdue_amount)
    TextView mTextViewOverdueAmount;
    // 立即还款
    @BindView(R.id.txt_repay_now)
    TextView mTextViewRepayNow;
    // 未贷款
    @BindView(R.id.lly_no_loan)
    LinearLayout mLlyNoLoan;
    // 还款完成
    @BindView(R.id.lly_repay_done)
    LinearLayout mLlyRepayDone;
    @BindView(R.id.txt_repay_done)
    TextView mTextViewRepayDone;

    // 最后还款日
    private String mNextPayDate;
    // 当期还款日
    private String payDate;
    // 逾期还款本金
    private String mOvdReturnPrin;
    // 逾期还款分期手续费
    private String mOvdReturnInstalFee;
    // 逾期费用
    private String mOvdFee;
    // 逾期费用合计
    private String mOvdTotalFee;
    // 还款金额
    private String mReturnAmt;
    // 可分期金额
    private long mCanStage;

    /**
     * Filled during binding from R.color.theme_color; onClickRepayNow uses it to color the amount
     * in the confirm message.
     */
    @BindColor(R.color.theme_color) int mThemeColor;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repay_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // tvTitle and tvRight come from BackActivity; the right-hand text opens the trade record
        // screen through onRightClick.
        tvTitle.setText(mTitle);
        // The bill area stays hidden until a bill with status REPAYMENT arrives in
        // currentBillSuccess.
        mScrollViewRepay.setVisibility(android.view.View.GONE);
        tvRight.setText("交易记录");
        tvRight.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void initPresenter() {
        // setVM must come before onStart, since onStart calls back into the model and this view to
        // fetch the bill.
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();
    }

    @OnClick(R.id.txt_repay_now)
    void onClickRepayNow() {
        // The message is built from the amount text already on screen, while the request below
        // sends the raw mReturnAmt stored with the bill.
        SpannableString spanString = new SpannableString(getString(R.string.repay_money_format,
                mTextViewNeedRepayAmount.getText().toString()));
        ForegroundColorSpan span = new ForegroundColorSpan(mThemeColor);
        // The color covers index 2 up to, but not including, the last character; for a
        // 10-character message that is characters 2 through 8.
        spanString.setSpan(span, 2, spanString.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        //立即还款
        YesOrNoDialog dlgRepay = new YesOrNoDialog(this, R.style.YesOrNoDialog);
        dlgRepay.setMsg(spanString);
        dlgRepay.setCallback(new DialogInterface() {
            @Override
            public void onPositiveClick(String text) {
                // With no logged-in user the confirm button does nothing and no request is made.
                User user = UserCenter.getInstance().getUser();
                if (user != null) {
                    mPresenter.applyRepay(user.getCustomerId(), user.getLoanAcctNo(), mReturnAmt);
                }
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dlgRepay.show();
    }

    @OnClick(R.id.lly_able_to_stage)
    void onClickApplyStage() {
        // mCanStage is 0 until a REPAYMENT bill arrives, so before that this always shows the
        // no-amount message; with 29999 the message shows, with 30000 the installment screen
        // opens.
        if (mCanStage >= MIN_CAN_STAGE_AMOUNT) {
            Intent intent = new Intent(this, ApplyInstalActivity.class);
            intent.putExtra("canStage", mCanStage);
            startActivity(intent);
        } else {
            showMsg("暂无可分期金额");
        }
    }

    @OnClick(R.id.txt_stage_done_amount)
    void onClickStageDone() {
        // 分期申请的账单月：上月
        Calendar calendar = Calendar.getInstance();
        // Subtracting one month rolls the year back in January, so the yyyyMM string then carries
        // the previous year and month 12.
        calendar.add(Calendar.MONTH, -1);
        Intent intent = new Intent(this, InstalRecordActivity.class);
        intent.putExtra("billMonth", new SimpleDateFormat("yyyyMM").format(calendar.getTime()));
        startActivity(intent);
    }

    @OnClick(R.id.btn_to_loan)
    void onClickToLoan() {
        Intent intent = new Intent(this, LoanEditActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rly_overdue)
    void onClickOverdue() {
        // Passes on the four overdue values, which are filled only when a bill reports overdue
        // status "1" and stay null before that.
        Intent intent = new Intent(this, OvdActivity.class);
        intent.putExtra("ovdReturnPrin", mOvdReturnPrin);
        intent.putExtra("ovdReturnInstalFee", mOvdReturnInstalFee);
        intent.putExtra("ovdFee", mOvdFee);
        intent.putExtra("ovdTotalFee", mOvdTotalFee);
        startActivity(intent);
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(this, TradeRecordActivity.class);
        startActivity(intent);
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
        // Forwards the presenter's callback, null on a plain success, together with
        // DLG_DISMISS_DELAY to the base class's delayed progress-dialog dismissal.
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    @Override
    public void currentBillSuccess(CurrentBillResponse response) {
        String repaymentStatus = response.getRepaymentStatus();
        // Three statuses are handled and any other value changes nothing on screen: LOAN shows the
        // no-loan panel and hides the due date, PAYOFF shows the server's payoff message,
        // REPAYMENT fills and shows the bill.
        if ("LOAN".equals(repaymentStatus)) {
            // 未贷款
            mScrollViewRepay.setVisibility(android.view.View.GONE);
            mLlyNoLoan.setVisibility(android.view.View.VISIBLE);
            mLlyRepayDone.setVisibility(android.view.View.GONE);
            mTextViewRepayLimitDate.setVisibility(android.view.View.GONE);
        } else if ("PAYOFF".equals(repaymentStatus)) {
            // 还款完成
            mScrollViewRepay.setVisibility(android.view.View.GONE);
            mLlyNoLoan.setVisibility(android.view.View.GONE);
            mLlyRepayDone.setVisibility(android.view.View.VISIBLE);
            mTextViewRepayDone.setText(response.getRepaymentMsg());
        } else if ("REPAYMENT".equals(repaymentStatus)) {
            mScrollViewRepay.setVisibility(android.view.View.VISIBLE);
            mLlyNoLoan.setVisibility(android.view.View.GONE);
            mLlyRepayDone.setVisibility(android.view.View.GONE);

            mTextViewRepayLimitDate.setVisibility(android.view.View.VISIBLE);
            mNextPayDate = response.getNextPayDate();
            payDate = response.getPayDate();
            mTextViewRepayLimitDate.setText("最后还款日：" + mNextPayDate);

            // The same unInstallFee string feeds both mCanStage, used for the threshold checks,
            // and the formatted stageable amount below.
            mCanStage = NumUtils.stringToLong(response.getUnInstallFee());
            //还款金额
            mReturnAmt = response.getReturnAmt();
            // mReturnAmt keeps the server string unchanged for the repay request; only the
            // on-screen copy goes through fenToYuan2d.
            String showNeedRepayAmount = NumUtils.fenToYuan2d(mReturnAmt);
            mTextViewNeedRepayAmount.setText(showNeedRepayAmount);
            // 可分期金额
            String ableToStageAmount = getString(R.string.default_money_format,
                    NumUtils.fenToYuan2d(response.getUnInstallFee()));
            mTextViewAbleToStageAmount.setText(ableToStageAmount);

            // 已分期金额
            String stageDoneAmount = getString(R.string.default_money_format,
                    NumUtils.fenToYuan2d(response.getInstallTotalFee()));
            mTextViewStageDoneAmount.setText(stageDoneAmount);
            // Uses the same MIN_CAN_STAGE_AMOUNT as onClickApplyStage, so the to-stage text shows
            // exactly when tapping the stageable area would open the installment screen.
            if (mCanStage >= MIN_CAN_STAGE_AMOUNT) {
                mTextViewToStage.setVisibility(android.view.View.VISIBLE);
            } else {
                mTextViewToStage.setVisibility(android.view.View.GONE);
            }
            // 是否逾期："1" 表示当前有逾期
            if ("1".equals(response.getOverdueStatus())) {
                // The overdue values are stored for onClickOverdue; on a bill without overdue
                // status the old values remain but the area is hidden.
                mOvdReturnPrin = response.getOvdReturnPrin();
                mOvdReturnInstalFee = response.getOvdReturnInstalFee();
                mOvdFee = response.getOvdFee();
                mOvdTotalFee = response.getOvdTotalFee();
                mTextViewStatus.setVisibility(android.view.View.VISIBLE);
                mTextViewStatus.setText(R.string.repay_verdue);
                mRlyOverdue.setVisibility(android.view.View.VISIBLE);
                String overdueAmount = getString(R.string.default_money_format,
                        NumUtils.fenToYuan2d(mOvdTotalFee));
                mTextViewOverdueAmount.setText(overdueAmount);
            } else {
                mTextViewStatus.setVisibility(android.view.View.GONE);
                mRlyOverdue.setVisibility(android.view.View.GONE);
            }
        }
    }

    @Override
    public void currentBillFailed() {
        // Reached only through the presenter's failure callback, after it has been handed to
        // requestDone along with the dialog dismissal.
        showNetError();
    }

    @Override
    public void applyRepaySuccess(ApplyRepayResponse response) {
        // The success dialog's confirm button closes this screen; its negative button does
        // nothing.
        RepaySuccessDialogFragment fragmentSuccess = RepaySuccessDialogFragment.newInstance();
        fragmentSuccess.setCallback(new DialogInterface() {
            @Override
            public void onPositiveClick(String text) {
                finish();
            }

            @Override
            public void onNegativeClick() {

            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(fragmentSuccess, "pwd_dialog");
        // commitAllowingStateLoss avoids the exception a plain commit throws when the response
        // arrives after the activity has saved its state, at the cost of the dialog not being
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Threshold shared by onClickApplyStage and currentBillSuccess, compared against the value
     * parsed from the bill's unInstallFee.
     */
    private static final int MIN_CAN_STAGE_AMOUNT = 30000;

}
