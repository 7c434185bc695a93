/*
 * Activity that shows a single page in a WebView. initLocalData reads the title and url extras,
 * initViews puts the title in the header, and initPresenter loads the url into the view bound from
 * R.id.web.
 */
package com.miravex.wallet.ui.web;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;

public class WebActivity extends BackActivity<BaseModel, BasePresenter> {

    @BindView(R.id.web)
    WebView mWebView;

    String mTitle;
    String mUrl;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        String titleTmp = getIntent().getStringExtra("title");

        if (titleTmp != null) {
            mTitle = titleTmp;
        } else {
            // When no title extra is passed, this fixed text becomes both the header text and the
            // value getActivityName returns.
            mTitle = "协议详情";
        }

        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
    }

    @Override
    public void initPresenter() {
        mWebView.loadUrl(mUrl);
    }
}
