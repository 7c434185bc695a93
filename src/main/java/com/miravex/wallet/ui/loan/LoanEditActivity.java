/*
 * Loan application form: the user enters an amount or takes the full limit, picks an instalment
 * period, and then either views the repayment plan or goes on to confirmation. initLocalData reads
 * the rate text and limit, and initViews shows them and sends a logged-in user to a gesture
 * password screen. initPresenter starts the presenter, whose period and usage lists come back
 * through loanConstantsSuccess. Both buttons validate in checkDataOK, store their destination in
 * mIntentFlag and request a repayment plan; repayPlanSuccess reads that flag to choose the next
 * activity.
 */
package com.miravex.wallet.ui.loan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.base.util.StringKit;
import com.miravex.wallet.bean.NameValue;
import com.miravex.wallet.bean.Period;
import com.miravex.wallet.bean.RepayPlan;
import com.miravex.wallet.bean.UseType;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.resp.RepayPlanResponse;
import com.miravex.wallet.ui.common.CommonWheelDialogFragment;
import com.miravex.wallet.ui.paypwd.AlterGPwdActivity;
import com.miravex.wallet.ui.paypwd.CheckGPwdActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.dlg.TextSelectDialog;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.RXToast;

import java.util.ArrayList;

/**
 * 填写申请借款
 */
public class LoanEditActivity extends BackActivity<LoanEditModel,LoanEditPresenter> implements LoanEditContract.View {

    @BindString(R.string.title_loan_edit)
    String mTitle;

    // 最高可借
    @BindView(R.id.txt_max_loan_amount)
    TextView mTextViewMaxLoanAmount;
    /**
     * Borrowing limit used by checkDataOK as the upper bound and copied into the amount field by
     * onLoanAll.
     */
    private long mMaxLoanAmount;

    // 放款金额
    @BindView(R.id.et_amount)
    CleanableEditText etAmount;
    /**
     * Mirrors the amount field and is the value sent as paymentAmount and passed on to
     * LoanConfirmActivity.
     */
    private long totalLoanAmount;

    // 分期时间
    @BindView(R.id.txt_stages_time)
    TextView mTextViewStagesTime;
    private ArrayList<NameValue> stages;
    /**
     * Chosen period; while it is null, getStageValue returns 0 and validation treats the period as
     * unselected.
     */
    private NameValue mStage;
    private int mStageIndex;

    // 月息
    @BindView(R.id.txt_month_interest)
    TextView mTextViewMonthInterest;
    private String loanRateDesc;

    // 确认
    @BindView(R.id.btn_confirm_loan_edit)
    Button btnConfirm;

    /**
     * 0 routes a successful plan response to LoanCalculatorActivity and 1 routes it to
     * LoanConfirmActivity. It is set before the request because repayPlanSuccess reads it only
     * when the response arrives.
     */
    private int mIntentFlag = 0;// 要跳转到哪个页面
    ArrayList<NameValue> comUseTypeList;

    @Override
    public String getActivityName() {
        return null;
    }

    @Override
    public void initLocalData() {
        Intent intent = getIntent();
        loanRateDesc = intent.getStringExtra("loanRateDesc");

        String maxLoanAmount = PreferenceKit.getString(this, "maxLoanAmount");
        // Integer division drops the remainder, so a parsed 123456 gives a limit of 1234.
        mMaxLoanAmount = NumUtils.stringToLong(maxLoanAmount) / 100;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_edit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);

        // Shows mMaxLoanAmount, so initLocalData must already have filled it.
        mTextViewMaxLoanAmount.setText("最高可借" + mMaxLoanAmount + "元");
        btnConfirm.setVisibility(View.GONE);

        mTextViewMonthInterest.setText(loanRateDesc);

        User user = UserCenter.getInstance().getUser();
        if (user != null && user.isLogin()) {
            checkGesturePassword(user);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(mModel, this);

        mPresenter.onStart();
    }

    // 全部借款
    @OnClick(R.id.txt_loan_all)
    void onLoanAll() {
        totalLoanAmount = mMaxLoanAmount;
        // setText triggers afterTextChanged through the bound watcher, which parses the text back
        // into totalLoanAmount.
        etAmount.setText("" + totalLoanAmount);

        showOrHideConfirmButton(totalLoanAmount);
    }

    // 选择分期时间
    @OnClick(R.id.txt_stages_time)
    void selectStagesTime() {
        // Does nothing until loanConstantsSuccess has built a non-empty list, so taps before the
        // period request completes are ignored.
        if (stages != null && stages.size() > 0) {
            showStagePicker(mTextViewStagesTime, "", stages);
        }
    }

    // 还款计划
    @OnClick(R.id.txt_repayment_plan)
    void onClickRepaymentPlan() {
        int stageValue = getStageValue();
        if (checkDataOK(stageValue,totalLoanAmount)) { // 选择分期，输入金额
            // The request is skipped when no user is available, leaving the flag set but unused.
            mIntentFlag = 0;// 还款计划

            User user = UserCenter.getInstance().getUser();
            if (user != null) {
                mPresenter.repayPlan(user.getCustomerId(), "" + totalLoanAmount, "" + stageValue);
            }
        }
    }

    // 提交
    @OnClick(R.id.btn_confirm_loan_edit)
    void submit() {
        int stageValue = getStageValue();
        if (checkDataOK(stageValue,totalLoanAmount)) { // 选择分期，输入金额
            mIntentFlag = 1;// 借款金额确认页

            User user = UserCenter.getInstance().getUser();
            if (user != null) {
                mPresenter.repayPlan(user.getCustomerId(), "" + totalLoanAmount, "" + stageValue);
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. With a period
     * chosen and amount 300, the minimum check fails. With amount 800 and a limit of 500, the
     * limit check fails. Amount 500 within the limit passes.
     */
    private boolean checkDataOK(int stageValue,long totalLoanAmount) {
        if (stageValue == 0 || totalLoanAmount == 0) {
            RXToast.show(this, "请选择分期,输入金额");
            return false;

        } else if (totalLoanAmount < 500) {
            RXToast.show(this, "您的取现金额小于500");
            return false;

        } else if (totalLoanAmount > mMaxLoanAmount) {
            RXToast.show(this, "取现金额不能超过最高可借金额");
            return false;

        }
        return true;
    }

    @OnTextChanged(value = R.id.et_amount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // Runs after every edit, so totalLoanAmount follows the field's current text and the
        // button is re-evaluated against the current period.
        totalLoanAmount = NumUtils.stringToLong(s.toString());

        showOrHideConfirmButton(totalLoanAmount);
    }

    private void showStagePicker(final TextView tv, String prompt, ArrayList<NameValue> list) {
        // The picker opens at mStageIndex, and its confirm callback updates mStage, mStageIndex
        // and the given TextView together, so later validation and the next opening use the new
        // choice.
        CommonWheelDialogFragment fragment = CommonWheelDialogFragment.newInstance(list, mStageIndex, new TextSelectDialog.OnConfirmClickListener<NameValue>() {
            @Override
            public void onClick(NameValue stage, int index) {
                mStage = stage;
                mStageIndex = index;

                tv.setText(stage.getName());
            }
        });
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(fragment, "stage_dlg");
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, at the cost of the transaction possibly being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showOrHideConfirmButton(double totalLoanAmount) {
        // Both an amount and a period are required; either being 0 hides the confirm button.
        if((long)totalLoanAmount == 0 || getStageValue() == 0) {
            btnConfirm.setVisibility(View.GONE);

        } else {
            btnConfirm.setVisibility(View.VISIBLE);

        }
    }

    private int getStageValue(){
        int stageValue = 0;
        if(mStage != null) {
            stageValue = NumUtils.stringToInt(mStage.getValue());
        }
        return stageValue;
    }

    /**
     * Converts each Period into a NameValue of description and value, then preselects the first
     * entry and shows its name. A null list leaves stages untouched, and an empty one leaves
     * mStage as it was.
     */
    private void initStageList(ArrayList<Period> periodList) {
        if (periodList != null) {
            stages = new ArrayList<>();
            for (int i = 0; i < periodList.size(); i++) {
                NameValue stage = new NameValue();
                stage.setName(periodList.get(i).getPeriodDesc());
                stage.setValue(periodList.get(i).getPeriodValue());
                stages.add(stage);
            }

            if (stages.size() > 3) {
                mStageIndex = 3;

                mStage = stages.get(mStageIndex);
            }

            if (stages.size() > 0) {
                mStageIndex = 0;
                mStage = stages.get(mStageIndex);
            }

            if (mStage != null) {
                mTextViewStagesTime.setText(mStage.getName());
            }
        }
    }

    public void checkGesturePassword(User userInfo) {
        // A saved gesture password sends the user to verify it, otherwise to set one; both intents
        // carry false as the "cancelable" extra.
        if (StringKit.isNotEmpty(userInfo.getGesturePassword())) {
            Intent intent = new Intent(this, CheckGPwdActivity.class);
            intent.putExtra("cancelable", false);
            startActivity(intent);

        } else {
            Intent intent = new Intent(this, AlterGPwdActivity.class);
            intent.putExtra("mode", AlterGPwdActivity.MODE_SET);
            intent.putExtra("cancelable", false);
            startActivity(intent);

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
        // Passes the callback on to hidePbDlgDelay with DLG_DISMISS_DELAY; the presenter uses it
        // to show error messages.
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    @Override
    public void loanConstantsSuccess(ArrayList<UseType> comUseList, ArrayList<Period> periodList) {
        // Usage types are only converted and kept in comUseTypeList, to be passed on to
        // LoanConfirmActivity.
        initStageList(periodList);// 初始化借款分期的数据

        if (comUseList != null) {
            comUseTypeList = new ArrayList<>();
            for (int i = 0; i < comUseList.size(); i++) {
                NameValue comUseType = new NameValue();
                comUseType.setName(comUseList.get(i).getTypeDesc());
                comUseType.setValue(comUseList.get(i).getTypeValue());
                comUseTypeList.add(comUseType);
            }
        }
    }

    @Override
    public void repayPlanSuccess(RepayPlanResponse response) {
        if (response != null) {
            if (mIntentFlag == 1) {// 确认申请借款
                Intent intent = new Intent(this, LoanConfirmActivity.class);

                intent.putExtra("totalLoanAmount", totalLoanAmount);// 借款金额
                intent.putExtra("interest", response.getPoundageAmount());// 手续费
                // 首期还款
                ArrayList<RepayPlan> planList = response.getPlanList();
                if (planList != null && planList.size() > 0) {
                    String firstRepay = "首次还款" + NumUtils.stringTo2dString(planList.get(0).getPreAmt()) + "元 " + planList.get(0).getPrePayDay();
                    intent.putExtra("firstRepay", firstRepay);
                }
                // 其他参数
                intent.putExtra("stageValue", mStage.getValue());
                intent.putExtra("comUseTypeList", comUseTypeList);

                startActivity(intent);

            } else {// 还款计划
                Intent intent = new Intent(this, LoanCalculatorActivity.class);
                intent.putExtra("repayPlan", response);
                startActivity(intent);

            }
        }
    }
}
