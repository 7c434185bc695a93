/*
 * Hosts InstalRecordFragment in the contentFrame container and passes it the 'billMonth' intent
 * extra read in initLocalData. The activity itself only sets its title and has no presenter logic.
 */
package com.miravex.wallet.ui.repay;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.util.ActivityUtils;

public class InstalRecordActivity extends BackActivity<BaseModel, BasePresenter> {

    public static final String TAG = InstalRecordActivity.class.getSimpleName();

    @BindView(R.id.tv_banner_title)
    TextView tvTitle;

    @BindString(R.string.title_instal_records)
    String mTitle;

    private String mBillMonth;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        mBillMonth = getIntent().getStringExtra("billMonth");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);

        InstalRecordFragment frag = (InstalRecordFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when none is found, which avoids two stacked copies.
        if (frag == null) {
            // Create the fragment
            frag = InstalRecordFragment.newInstance(mBillMonth);
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), frag, R.id.contentFrame);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_frag_container;
    }

    @Override
    public void initPresenter() {

    }
}
