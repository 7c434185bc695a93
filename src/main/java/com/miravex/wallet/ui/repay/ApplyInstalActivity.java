/*
 * Shows how much of the current bill can be split into instalments, lets the user choose 3, 6, 9
 * or 12 periods, and submits the choice through ApplyInstalPresenter. The amount is stored in
 * hundredths of the display unit. It comes from the 'canStage' intent extra, or, when that is 0,
 * from a current-bill request whose success reply lands in currentBillSuccess. Either way updateUI
 * fills the per-period repayment and fee rows, and updateView shows the total or hides the period
 * list when the total is too small. The row click methods keep the selected period in
 * mInstalPeriod, which is read only when confirm is pressed.
 */
package com.miravex.wallet.ui.repay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.FormCheckUtil;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.base.util.ValidCheckUtils;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.resp.ApplyInstalResponse;
import com.miravex.wallet.net.resp.CurrentBillResponse;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.widget.RXToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 申请分期
 */

public class ApplyInstalActivity extends BackActivity<ApplyInstalModel, ApplyInstalPresenter> implements
        ApplyInstalContract.View {

    // 最小可用分期金额
    private static final int MIN_CAN_STAGE_AMOUNT = 30000;

    @BindView(R.id.sv_root)
    ScrollView mScrollViewRoot;

    @BindView(R.id.txt_instal_amount)
    TextView mTextViewInstalAmount;

    @BindView(R.id.lly_stages)
    LinearLayout mLlyStages;

    @BindView(R.id.txt_repay_amount_3)
    TextView mTextViewRepayamount3;

    @BindView(R.id.txt_repay_amount_6)
    TextView mTextViewRepayamount6;

    @BindView(R.id.txt_repay_amount_9)
    TextView mTextViewRepayamount9;

    @BindView(R.id.txt_repay_amount_12)
    TextView mTextViewRepayamount12;

    @BindView(R.id.txt_repay_fee_3)
    TextView mTextViewRepayFee3;

    @BindView(R.id.txt_repay_fee_6)
    TextView mTextViewRepayFee6;

    @BindView(R.id.txt_repay_fee_9)
    TextView mTextViewRepayFee9;

    @BindView(R.id.txt_repay_fee_12)
    TextView mTextViewRepayFee12;

    @BindView(R.id.img_select_3)
    ImageView mImageViewSelect3;

    @BindView(R.id.img_select_6)
    ImageView mImageViewSelect6;

    @BindView(R.id.img_select_9)
    ImageView mImageViewSelect9;

    @BindView(R.id.img_select_12)
    ImageView mImageViewSelect12;

    @BindString(R.string.title_instal_apply)
    String mTitle;

    /**
     * Holds "3", "6", "9" or "12" once a row is tapped and stays null until then; confirm passes
     * it to a select-empty check.
     */
    private String mInstalPeriod;
    // 可进行分期金额
    private long mCanStage;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        // A missing extra gives 0, which initPresenter treats as having no local data.
        mCanStage = getIntent().getLongExtra("canStage", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_instal;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
        // The content stays invisible until an amount is known, so empty rows are not shown while
        // the bill loads.
        mScrollViewRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();
        // If no user is logged in at this point, no request is sent and the content stays
        // invisible.
        if ( mCanStage == 0) {
            // 本地无数据,获取当前信用卡还款信息
            User user = UserCenter.getInstance().getUser();
            if (user != null) {
                mPresenter.currentBill(user.getCustomerId(), user.getLoanAcctNo());
            }
        } else {
            mScrollViewRoot.setVisibility(View.VISIBLE);
            // 计算并刷新UI
            updateUI(mCanStage);
            // 金额
            updateView(mCanStage);
        }
    }

    /**
     * Each period handler records its period as a string and shows only its own tick, so exactly
     * one of the four ticks is visible after any tap.
     */
    @OnClick(R.id.rly_3)
    void onClickThree() {
        mInstalPeriod = "3";
        mImageViewSelect3.setVisibility(View.VISIBLE);
        mImageViewSelect6.setVisibility(View.GONE);
        mImageViewSelect9.setVisibility(View.GONE);
        mImageViewSelect12.setVisibility(View.GONE);
    }

    @OnClick(R.id.rly_6)
    void onClickSix() {
        mInstalPeriod = "6";
        mImageViewSelect3.setVisibility(View.GONE);
        mImageViewSelect6.setVisibility(View.VISIBLE);
        mImageViewSelect9.setVisibility(View.GONE);
        mImageViewSelect12.setVisibility(View.GONE);
    }

    @OnClick(R.id.rly_9)
    void onClickNine() {
        mInstalPeriod = "9";
        mImageViewSelect3.setVisibility(View.GONE);
        mImageViewSelect6.setVisibility(View.GONE);
        mImageViewSelect9.setVisibility(View.VISIBLE);
        mImageViewSelect12.setVisibility(View.GONE);
    }

    @OnClick(R.id.rly_12)
    void onClickTwelve() {
        mInstalPeriod = "12";
        mImageViewSelect3.setVisibility(View.GONE);
        mImageViewSelect6.setVisibility(View.GONE);
        mImageViewSelect9.setVisibility(View.GONE);
        mImageViewSelect12.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_confirm)
    void onClickApplyDivide() {
        // Nothing is sent unless a period has been picked; otherwise the validator shows its own
        // message.
        if (isDataValid(mInstalPeriod)) {
            User user = UserCenter.getInstance().getUser();
            if (user != null) {
                // 当前时间
                Calendar calendar = Calendar.getInstance();
                // 上月
                calendar.add(Calendar.MONTH, -1);
                // The bill month sent is the previous calendar month as six digits, year then
                // month; subtracting the month also rolls the year back when run in January.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
                String sysDatetime = sdf.format(calendar.getTime());
                mPresenter.applyInstal(user.getCustomerId(), user.getLoanAcctNo(), sysDatetime, mInstalPeriod);
            }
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
        // 延迟一秒隐藏进度框
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }


    private void updateView(long dCanStage) {
        String canStage;
        // The threshold is compared in the raw stored unit, so 30000 means 300.00 on screen; at
        // 29999 the period list is hidden and the no-instalment text is shown instead.
        if (dCanStage < MIN_CAN_STAGE_AMOUNT) {
            mLlyStages.setVisibility(View.GONE);
            canStage = getString(R.string.ia_no_stage);
        } else {
            mLlyStages.setVisibility(View.VISIBLE);
            // Dividing by 100.0 in floating point keeps the fraction, e.g. 123456 shows as
            // 1234.56.
            canStage = getString(R.string.default_money_format, NumUtils.doubleTo2dString(dCanStage / 100.0));
        }
        mTextViewInstalAmount.setText(canStage);
    }

    @Override
    public void currentBillSuccess(CurrentBillResponse response) {
        // The value of getUnInstallFee becomes the new amount, replacing the 0 that triggered the
        // request.
        mCanStage = NumUtils.stringToLong(response.getUnInstallFee());
        mScrollViewRoot.setVisibility(View.VISIBLE);
        // 计算并刷新UI
        updateUI(mCanStage);
        // 金额
        updateView(mCanStage);
    }

    @Override
    public void applyInstalSuccess(ApplyInstalResponse response) {
        // 申请分期成功,关闭页面
        finish();
    }

    /**
     * Wraps the period in a select-empty check and returns the result; a failing check sends its
     * message to showMsg as a toast.
     */
    private boolean isDataValid(String instalPeriod) {
        ValidCheckUtils.NotValidAction notValidAction = new ValidCheckUtils.NotValidAction() {
            @Override
            public void onCallback(String msg) {
                showMsg(msg);
            }
        };

        return new ValidCheckUtils().setNotValidAction(notValidAction)
                .add(FormCheckUtil.checkSelectEmpty(this, instalPeriod, getString(R.string.ia_stage)))
                .check();
    }

    private void updateUI(long canStage) {
        String threeMonths, sixMonths, nineMonths, twelveMonths;
        String threeMonthFee, sixMonthFee, nineMonthFee, twelveMonthFee;

        // Worked example: canStage 120000 gives 1200.00, so the monthly amounts are 400, 200,
        // 133.33... and 100 before two-decimal formatting.
        double dCanStage = canStage / 100.0;
        double m3 = dCanStage / 3;
        double m6 = dCanStage / 6;
        double m9 = dCanStage / 9;
        double m12 = dCanStage / 12;

        // The fee is 1% of the whole amount, 12.00 in that example, and the same value is shown
        // for all four periods.
        double fee = dCanStage * 0.01;


        threeMonths = getString(R.string.ia_stage_format, NumUtils.doubleTo2dString(m3), "3");
        sixMonths = getString(R.string.ia_stage_format, NumUtils.doubleTo2dString(m6), "6");
        nineMonths = getString(R.string.ia_stage_format, NumUtils.doubleTo2dString(m9), "9");
        twelveMonths = getString(R.string.ia_stage_format, NumUtils.doubleTo2dString(m12), "12");

        threeMonthFee = getString(R.string.ia_fee_format, NumUtils.doubleTo2dString(fee));
        sixMonthFee = getString(R.string.ia_fee_format, NumUtils.doubleTo2dString(fee));
        nineMonthFee = getString(R.string.ia_fee_format, NumUtils.doubleTo2dString(fee));
        twelveMonthFee = getString(R.string.ia_fee_format, NumUtils.doubleTo2dString(fee));

        mTextViewRepayamount3.setText(threeMonths);
        mTextViewRepayamount6.setText(sixMonths);
        mTextViewRepayamount9.setText(nineMonths);
        mTextViewRepayamount12.setText(twelveMonths);

        mTextViewRepayFee3.setText(threeMonthFee);
        mTextViewRepayFee6.setText(sixMonthFee);
        mTextViewRepayFee9.setText(nineMonthFee);
        mTextViewRepayFee12.setText(twelveMonthFee);

    }
}
