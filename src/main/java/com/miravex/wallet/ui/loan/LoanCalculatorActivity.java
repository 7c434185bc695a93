/*
 * Shows a repayment schedule passed in the intent as a serialized RepayPlanResponse under
 * "repayPlan". A prompt gives the number of stages and the total repayment, then each plan entry
 * becomes an inflated row with its amount and its principal and fee. A year header row is inserted
 * before the first row when its year differs from the current one, and wherever the year changes.
 * initViews relies on mRepayPlan, which initLocalData fills from the intent.
 */
package com.miravex.wallet.ui.loan;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.bean.RepayPlan;
import com.miravex.wallet.net.resp.RepayPlanResponse;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * @Descrip: 贷款计算器
 */
public class LoanCalculatorActivity extends BackActivity<BaseModel, BasePresenter> {

    @BindString(R.string.title_loan_calculator)
    String mTitle;
    @BindView(R.id.lly_list)
    LinearLayout mLlyList;
    @BindView(R.id.txt_prompt)
    TextView mTextViewPrompt;
    private RepayPlanResponse mRepayPlan;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initLocalData() {
        mRepayPlan = (RepayPlanResponse) getIntent().getSerializableExtra("repayPlan");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_calculator;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
        calculateAndUpdateView(mRepayPlan);
    }

    // ---------------------------------------- Private Methods ----------------------------------------

    private void calculateAndUpdateView(RepayPlanResponse repayPlan) {
        // A missing extra leaves the prompt and list empty; a null plan list gives a stage count
        // of 0.
        if (repayPlan != null) {
            int stageCount = 0;
            ArrayList<RepayPlan> planList = repayPlan.getPlanList();
            if (planList != null) {
                stageCount = planList.size();
            }
            mTextViewPrompt.setText(
                    getString(R.string.lc_cal_prompt, "" + stageCount,
                            NumUtils.stringTo2dString(repayPlan.getRepaymentTot())));

            int year = Calendar.getInstance().get(Calendar.YEAR);
            String thisYear = year + "";
            // tmpYear keeps the previous row's year when a row's date is malformed, so such a row
            // neither sets a new year nor triggers a header.
            String tmpYear = null;
            String lastYear = null;

            if (stageCount > 0) {
                RepayPlan plan = planList.get(0);
                String prePayDay = plan.getPrePayDay();
                // Only 10-character dates are read, taken as year-month-day: the first four
                // characters are the year and substring(5) is the month-day shown as the row's
                // index.
                if (prePayDay != null && prePayDay.length() == 10) {
                    // Seeding lastYear with the first row's year stops the second half of the
                    // check from firing on row 0.
                    lastYear = prePayDay.substring(0, 4);
                }
            }

            for (int i = 0; i < stageCount; i++) {
                RelativeLayout llyLoanItem = (RelativeLayout) getLayoutInflater().inflate(
                        R.layout.view_loan_calculator_item, null);
                TextView tvIndex = (TextView) llyLoanItem.findViewById(R.id.txt_index);
                TextView tvAmount = (TextView) llyLoanItem.findViewById(R.id.txt_amount);
                TextView tvDes = (TextView) llyLoanItem.findViewById(R.id.txt_des);
                RepayPlan plan = planList.get(i);
                tvAmount.setText(NumUtils.stringTo2dString(plan.getPreAmt()));
                tvDes.setText(getString(R.string.lc_principal_interest,
                        NumUtils.stringTo2dString(plan.getPrePrin()),
                        NumUtils.stringTo2dString(plan.getPreFee())));
                String prePayDay = plan.getPrePayDay();
                if (prePayDay != null && prePayDay.length() == 10) {
                    tmpYear = prePayDay.substring(0, 4);
                    tvIndex.setText(prePayDay.substring(5));
                }

                // With rows dated in years Y, Y, Y+1 and Y being the current year, no header is
                // added before row 0, none before row 1, and a Y+1 header before row 2. If Y were
                // not the current year, row 0 would also get a Y header.
                if ((i == 0 && !thisYear.equals(tmpYear)) || (lastYear != null
                        && !lastYear.equals(tmpYear))) {
                    lastYear = tmpYear;
                    TextView tvYear = new TextView(this);
                    tvYear.setBackgroundResource(R.color.bg_main);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // getDimension returns pixels for the current screen; the cast drops the
                    // fraction.
                    int padding = (int) getResources().getDimension(R.dimen.dp15);
                    tvYear.setLayoutParams(lp);
                    tvYear.setPadding(padding, padding, padding, padding);
                    tvYear.setText(tmpYear);
                    tvYear.setTextColor(Color.parseColor("#333333"));
                    mLlyList.addView(tvYear);
                }
                mLlyList.addView(llyLoanItem);
            }
        }
    }

}
