/*
 * Shows the About Us screen: a title, the app version inserted into a formatted string, and a
 * service phone number that opens the phone view when tapped. The binder fills the fields and the
 * title before initViews reads them, and tvTitle is inherited from the base activity.
 */
package com.miravex.wallet.ui.main;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.MyApplication;
import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.util.RXUtil;

/**
 * 关于我们 页面
 */
public class AboutUsActivity extends BackActivity<BaseModel, BasePresenter> {
    @BindView(R.id.txt_version_about_us)
    TextView mTextViewVersion;

    @BindView(R.id.txt_service_num_about_us)
    TextView mTextViewServiceNum;

    @BindString(R.string.title_about_us)
    String mTitle;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
        // The version comes from the application singleton and fills the placeholder in
        // about_us_version.
        mTextViewVersion.setText(getString(R.string.about_us_version, MyApplication.getInstance().getVersion()));
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.txt_service_num_about_us)
    void onClickTelNum() {
        // The number used is whatever text the view currently shows, so changing that text in the
        // layout changes the number that is opened.
        RXUtil.goToPhoneView(this, mTextViewServiceNum.getText().toString());
    }
}
