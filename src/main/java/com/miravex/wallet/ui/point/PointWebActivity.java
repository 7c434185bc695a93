/*
 * Hosts the points mall web page in the browser activity and adds a top bar showing the user's
 * point total. Exchange can start from the bar's exchange-now text or from the page's
 * gotoExchangePoint bridge call. Both open PointExchangeActivity for a result and pass along the
 * mobile and user ids read at startup. When that activity returns, the page reloads and the total
 * is refreshed from its totalPoints extra. Pressing back hands the latest total to this activity's
 * own caller.
 */
package com.miravex.wallet.ui.point;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.ui.web.WebBrowserActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 积分Web页面
 */

public class PointWebActivity extends WebBrowserActivity {

    public static final String TAG = PointWebActivity.class.getSimpleName();
    private String mTotalPoints;
    private String mMobileId;
    private String mUserId;
    private TextView mTextViewPoint;
    private TextView mTextViewExchangeNow;

    @Override
    public void initLocalData() {
        super.initLocalData();
        setUrl("https://m.changyoyo.com/jfmall/index.htm?source=0400");
        // Kept as the raw string from the caller; it is both displayed and forwarded as maxPoint.
        mTotalPoints = getIntent().getStringExtra("maxPoint");
        mMobileId = getIntent().getStringExtra("mobileId");
        mUserId = getIntent().getStringExtra("userId");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // mTextViewPoint is assigned only in createFrontView, so the front view must already exist
        // when this line runs.
        mTextViewPoint.setText("中银消费积分 " + mTotalPoints);
    }

    @Override
    protected void registerMethod() {
        // The string the page sends is used directly as the maxPoint value for the exchange
        // screen.
        wvBrowser.registerHandler("gotoExchangePoint", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                gotoExchangePoint(data);
            }
        });
    }

    protected void gotoExchangePoint(String point) {
        Intent intent = new Intent(PointWebActivity.this, PointExchangeActivity.class);
        intent.putExtra("maxPoint", point);
        intent.putExtra("mobileId", mMobileId);
        intent.putExtra("userId", mUserId);
        // The result of this launch comes back through onActivityResult below.
        startActivityForResult(intent, 10086);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 刷新当前页
        wvBrowser.reload();

        // The reload above runs for every result, even a cancel, but the total changes only when a
        // data intent came back. Here it is shown through NumUtils.stringToLong, while initViews
        // shows the string as received; for example, a returned "1500" is displayed as 1500.
        if (data != null) {
            mTotalPoints = data.getStringExtra("totalPoints");
            mTextViewPoint.setText("中银消费积分 " + NumUtils.stringToLong(mTotalPoints));
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("totalPoints", mTotalPoints);
        // The result is set before super.onBackPressed finishes the activity. The caller therefore
        // gets the last updated total, or the original maxPoint if no exchange returned data.
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    protected View createFrontView() {
        View view = getLayoutInflater().inflate(R.layout.view_points_top_bar, null);
        mTextViewPoint = (TextView) view.findViewById(R.id.txt_point);
        mTextViewExchangeNow = (TextView) view.findViewById(R.id.txt_exchange_now);
        mTextViewExchangeNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mTotalPoints is read at click time, so a total updated in onActivityResult is
                // the one passed on.
                gotoExchangePoint(mTotalPoints);
            }
        });
        return view;
    }
}
