/*
 * Loan disbursement detail screen filled from intent extras. initLocalData reads the amount,
 * status, bank name, card number and apply time, and initViews shows them. initViews reads the
 * fields that initLocalData sets, so the extras must be read first. The status code picks the
 * status label's text, color and background, the icon and text of the third progress step, whether
 * the third line row is shown and, in one case, the color of the second progress line.
 */
package com.miravex.wallet.ui.record;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.base.util.RXUtil;

/**
 * 用款详情
 */
public class TradeRecordDetailActivity extends BackActivity<BaseModel, BasePresenter> {

    @BindView(R.id.txt_amount)
    TextView tvAmount;
    @BindView(R.id.txt_status)
    TextView tvStatus;
    @BindView(R.id.txt_progress_3)
    TextView tvProgress3;
    @BindView(R.id.v_progress_line_2)
    View vProgressLine2;
    @BindView(R.id.txt_bank_card)
    TextView tvBankCard;
    @BindView(R.id.txt_loan_time)
    TextView tvLoanTime;
    @BindView(R.id.lly_line_3)
    LinearLayout llyLine3;

    private String mLoanAmount;
    private String mStatus;   // STATUS  0放款成功 1放款失败 2处理中
    private String mBankName;
    private String mBankCardNum;
    private String mApplyTime;

    @Override
    public String getActivityName() {
        return "详情";
    }

    @Override
    public void initLocalData() {
        // A missing extra leaves its field null. The status checks below call equals on the
        // constant, so a null status just matches no branch.
        mLoanAmount = getIntent().getStringExtra("loanAmount");
        mStatus = getIntent().getStringExtra("status");
        mBankName = getIntent().getStringExtra("bankName");
        mBankCardNum = getIntent().getStringExtra("bankCardNum");
        mApplyTime = getIntent().getStringExtra("applyTime");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText("详情");

        tvAmount.setText(NumUtils.fenToYuan2d(mLoanAmount));
        tvBankCard.setText(mBankName + "(" + RXUtil.getDebitCardNoLast4(mBankCardNum) + ")");
        tvLoanTime.setText(mApplyTime);   //申请时间即为放款时间

        // A status other than 0, 1 or 2 leaves the status label, step 3 and the third line row as
        // the layout defines them.
        if ("0".equals(mStatus)) {
            tvStatus.setText("放款成功");
            tvStatus.setTextColor(Color.parseColor("#71C414"));
            tvStatus.setBackgroundResource(R.drawable.shape_bg_round_corner_light_green);

            Drawable dra = getResources().getDrawable(R.drawable.ic_progress_success);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size here; without bounds the icon would not show.
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            tvProgress3.setCompoundDrawables(dra, null, null, null);
            tvProgress3.setText("放款成功");

            llyLine3.setVisibility(View.GONE);

        } else if ("1".equals(mStatus)) {
            tvStatus.setText("放款失败");
            tvStatus.setTextColor(Color.parseColor("#FF5638"));
            tvStatus.setBackgroundResource(R.drawable.shape_bg_round_corner_light_pink);

            Drawable dra = getResources().getDrawable(R.drawable.ic_progress_failed);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            tvProgress3.setCompoundDrawables(dra, null, null, null);
            tvProgress3.setText("放款失败");

            // Of the three cases, only failure shows the third line row.
            llyLine3.setVisibility(View.VISIBLE);

        } else if ("2".equals(mStatus)) {
            tvStatus.setText("处理中");
            tvStatus.setTextColor(Color.parseColor("#FAB025"));
            tvStatus.setBackgroundResource(R.drawable.shape_bg_round_corner_light_yellow);
            // Only the processing case recolors the second progress line.
            vProgressLine2.setBackgroundColor(Color.parseColor("#C7CED7"));

            Drawable dra = getResources().getDrawable(R.drawable.ic_progress_wait);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            tvProgress3.setCompoundDrawables(dra, null, null, null);
            tvProgress3.setText("放款成功");

            llyLine3.setVisibility(View.GONE);

        }

    }

    @Override
    public void initPresenter() {

    }

}
