/*
 * Single-pane trade records screen that hosts one TradeRecordFragment in the content frame under a
 * title.
 */
package com.miravex.wallet.ui.record;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.util.ActivityUtils;

public class TradeRecordActivityNew extends BackActivity<BaseModel, BasePresenter> {
    public static final String TAG = TradeRecordActivity.class.getSimpleName();
    @BindString(R.string.title_trade_records)
    String mTitle;

    @BindView(R.id.tv_banner_title)
    TextView tvTitle;


    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain contentFrame, which initViews looks up and fills.
        return R.layout.activity_frag_container;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
        // The fragment manager keeps added fragments across recreation, so this lookup then finds
        // the earlier instance. A new fragment is added only when none is there; adding it each
        // time would put a second copy in the same frame.
        TradeRecordFragment tradeRecordFragment = (TradeRecordFragment)getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        if (tradeRecordFragment == null) {
            // Create the fragment
            tradeRecordFragment = TradeRecordFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), tradeRecordFragment, R.id.contentFrame);
        }


    }


    @Override
    public void initPresenter() {
    }

}
