/*
 * Two-tab trade records screen built on MyActBaseActivity. Tab 1 shows ConsumeRecordFragment and
 * tab 2 shows TradeRecordFragment, and the title comes from a string resource.
 */
package com.miravex.wallet.ui.record;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.miravex.wallet.R;

public class TradeRecordActivity extends MyActBaseActivity {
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
    public void initViews(Bundle savedInstanceState) {
        // The base setup runs first so the tabs and fragment helper exist before the title and tab
        // labels are set over them.
        super.initViews(savedInstanceState);
        tvTitle.setText(mTitle);
        setTab1Text("用款");
        setTab2Text("还款");
    }

    @Override
    public Intent getIntent1() {
        return new Intent(this, ConsumeRecordFragment.class);
    }

    @Override
    public Intent getIntent2() {
        return new Intent(this, TradeRecordFragment.class);
    }


    @Override
    public void initPresenter() {
    }

}
