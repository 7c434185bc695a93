/*
 * Shows how a point exchange ended, chosen by the boolean extra isSuccess. initViews sets the
 * icon, message and button text for that outcome. On success, submit finishes with RESULT_OK. On
 * failure it hands the service number string to RXUtil.goToPhoneView. Views and mTitle are
 * injected through the ViewBinder, and there is no presenter work.
 */
package com.miravex.wallet.ui.point;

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
import com.miravex.wallet.base.util.RXUtil;

/**
 * 积分兑换结果
 */
public class PointExchangeResultActivity extends BackActivity<BaseModel, BasePresenter> {

    @BindView(R.id.img_result)
    ImageView mImageViewResult;
    @BindView(R.id.txt_msg)
    TextView mTextViewMsg;
    @BindView(R.id.btn_confirm)
    Button mButtonConfirm;


    @BindString(R.string.title_point_exchange_result)
    String mTitle;
    private boolean isSuccess;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        // A missing extra counts as success, so only an explicit false shows the failure screen.
        isSuccess = getIntent().getBooleanExtra("isSuccess", true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_point_exchange_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // tvTitle comes from BackActivity, and mTitle is the bound title string.
        tvTitle.setText(mTitle);

        // Reads isSuccess, so initLocalData must run first; otherwise the field's default false
        // would show the failure layout.
        if (isSuccess) {
            mImageViewResult.setImageResource(R.drawable.ic_result_succ);
            mTextViewMsg.setText(R.string.per_msg_succ);
            mButtonConfirm.setText(R.string.per_confirm_succ);
        } else {
            mImageViewResult.setImageResource(R.drawable.ic_result_failed);
            mTextViewMsg.setText(R.string.per_msg_failed);
            mButtonConfirm.setText(R.string.per_confirm_failed);
        }
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.btn_confirm)
    void submit() {
        if (isSuccess) {
            // The result is set before finish so the caller receives RESULT_OK; no data intent is
            // attached.
            setResult(RESULT_OK);
            finish();
        } else {
            RXUtil.goToPhoneView(this, getString(R.string.about_us_service_num));
        }
    }


}
