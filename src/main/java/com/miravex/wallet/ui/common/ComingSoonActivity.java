/*
 * Shows a placeholder screen with a back action. The bound title string is both the activity name
 * and the text of the inherited tvTitle. The local-data and presenter hooks are left empty.
 */
package com.miravex.wallet.ui.common;

import android.os.Bundle;

import butterknife.BindString;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;

/**
 * 即将开通页面
 */
public class ComingSoonActivity extends BackActivity<BaseModel, BasePresenter> {

    @BindString(R.string.title_activate_coming_soon)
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
        return R.layout.activity_coming_soon;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
    }

    @Override
    public void initPresenter() {

    }
}
