/*
 * Shows a confirmation screen with the loan amount passed in the intent as "loanAmount".
 * initLocalData reads the extra and initViews shows it under a fixed title, with a visible
 * right-hand button. A tap on that button starts MainActivity with extras for tab 0 and an account
 * refresh.
 */
package com.miravex.wallet.ui.loan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.ui.main.MainActivity;

/**
 * @Descrip: 贷款提交结果页
 */
public class LoanCommitResultActivity extends BackActivity<BaseModel, BasePresenter> {

    private String mLoanAmount;
    @BindView(R.id.txt_amount)
    TextView tvAmount;

    @Override
    public String getActivityName() {
        return "提交成功";
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initLocalData() {
        // Null when the extra is absent; the label then shows no text.
        mLoanAmount = getIntent().getStringExtra("loanAmount");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_commit_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText("提交成功");
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
        tvAmount.setText(mLoanAmount);
    }

    @Override
    public void onRightClick() {
        //跳转首页，刷新账户信息
        Intent intent = new Intent(this, MainActivity.class);
        // This activity is not finished here, so it remains on the back stack below MainActivity.
        intent.putExtra("show_tab", 0);
        intent.putExtra("refreshAmount", true);
        startActivity(intent);
    }

}
