/*
 * Lets the user exchange a number of points, up to the maximum passed in the launching intent.
 * While the user types, it shows the converted amount. On confirm, it checks the entry, asks for
 * confirmation, and then has the presenter start the transfer. On success it opens
 * PointExchangeResultActivity for a result. When that screen returns, it subtracts the exchanged
 * points from the total, hands the new total back to its own caller as "totalPoints", and
 * finishes.
 */
package com.miravex.wallet.ui.point;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.NumUtils;
import com.miravex.wallet.base.util.ValidCheckUtils;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.bean.ValidResult;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.resp.TransferPointsResponse;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.dlg.DialogInterface;
import com.miravex.wallet.view.dlg.YesOrNoDialog;
import com.miravex.wallet.view.widget.RXToast;

public class PointExchangeActivity extends BackActivity<PointExchangeModel, PointExchangePresenter>
        implements PointExchangeContract.View {
    @BindString(R.string.title_point_exchange)
    String mTitle;

    @BindView(R.id.et_point)
    EditText mEditTextPoint;

    @BindView(R.id.txt_point_exchange)
    TextView mTextViewPointExchange;

    @BindView(R.id.btn_confirm)
    Button mButtonConfirm;

    /**
     * These are read from the launching intent; mTotalPoints is also reduced after a successful
     * exchange.
     */
    private String mTotalPoints;
    private String mMobileId;
    private String mUserId;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        // A missing extra leaves the field null.
        mTotalPoints = getIntent().getStringExtra("maxPoint");
        mMobileId = getIntent().getStringExtra("mobileId");
        mUserId = getIntent().getStringExtra("userId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_point_exchange;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);

        // The button starts disabled, and onTextChanged enables it once the entry is at least two
        // characters long.
        mButtonConfirm.setEnabled(false);
        // The hint shows the maximum in NumUtils's money-style format.
        mEditTextPoint.setHint("最高可换" + NumUtils.stringToMoneyFormatLong(mTotalPoints) + "积分");
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This runs for every result, whatever the request or result code. For example, a total of
        // "500" and an entry of "120" give "380".
        mTotalPoints = (NumUtils.stringToLong(mTotalPoints) - NumUtils.stringToLong(getPoint()))+"";

        Intent dataNew = new Intent();
        dataNew.putExtra("totalPoints", mTotalPoints);
        // The caller receives the reduced total under "totalPoints" with RESULT_OK.
        setResult(RESULT_OK, dataNew);

        finish();
    }

    @OnTextChanged(R.id.et_point)
    void onTextChanged(CharSequence s) {
        // The last character is dropped, so "120" shows as 等于12畅由积分, one tenth of the points.
        // Entries of zero or one character show 0 and keep the button disabled.
        if (s.length() > 1) {
            mButtonConfirm.setEnabled(true);
            s = s.subSequence(0, s.length() - 1);

        } else {
            mButtonConfirm.setEnabled(false);
            s = "0";
        }

        String txtExchangeByPoint = "等于" + s + "畅由积分";
        mTextViewPointExchange.setText(txtExchangeByPoint);
    }

    @OnClick(R.id.btn_confirm)
    void submit() {
        // The confirmation dialog opens only when the entry passes isPointValid; otherwise the
        // failure message is shown as a toast.
        if (isPointValid(getPoint(), mTotalPoints)) {
            YesOrNoDialog dlgConfirm = new YesOrNoDialog(this, R.style.YesOrNoDialog);
            dlgConfirm.setTitle(getString(R.string.prompt));
            dlgConfirm.setMsg("确定兑换" + getPoint() + "积分？");
            dlgConfirm.setCallback(new DialogInterface() {
                @Override
                public void onPositiveClick(String text) {
                    // 请求转积分交易
                    User user = UserCenter.getInstance().getUser();
                    // When no user is logged in, confirming does nothing.
                    if (user != null) {
                        // The points are sent as the raw text of the input field, and the customer
                        // and loan account numbers come from the current user.
                        mPresenter.transferPoints(user.getCustomerId(), mMobileId, user.getLoanAcctNo(), getPoint(), mUserId);
                    }
                }

                @Override
                public void onNegativeClick() {

                }
            });

            dlgConfirm.show();
        }
    }

    @Override
    public void transferPointsSuccess(TransferPointsResponse transferPointsResponse) {
        Intent intent = new Intent(this, PointExchangeResultActivity.class);
        // The result screen is started for a result so that onActivityResult can update the total
        // and close this screen.
        startActivityForResult(intent, 10086);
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
    public void requestDone(final SimpleCallback callback) {
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    public String getPoint() {
        // Returns the raw text, which is what both validation and the transfer request use.
        return mEditTextPoint.getEditableText().toString();
    }

    /**
     * 积分有效性校验
     */
    private boolean isPointValid(String point, String maxPoint) {
        ValidCheckUtils.NotValidAction action = new ValidCheckUtils.NotValidAction() {
            @Override
            public void onCallback(String msg) {
                showMsg(msg);
            }
        };

        ValidResult result = new ValidResult();

        // Both values go through NumUtils.stringToLong, so the comparison is numeric rather than
        // textual.
        long lPoint = NumUtils.stringToLong(point);
        long lMaxPoint = NumUtils.stringToLong(maxPoint);

        // The amount may not exceed the maximum; for example, 600 against a maximum of 500 gives
        // 最高可换500积分.
        if (lPoint > lMaxPoint) {
            result.hasError = true;
            result.msg = "最高可换" + lMaxPoint + "积分";
        } else {
            // The entry must be at least two characters long and end in '0': "120" passes, while
            // "0" and "125" are rejected as not multiples of ten.
            if (point.length() > 1 && '0' == point.charAt(point.length() - 1)) {
                result.hasError = false;

            } else {
                result.hasError = true;
                result.msg = "请输入10的倍数";
            }
        }

        // The single result is handed to ValidCheckUtils so that its message reaches the toast
        // action when it has an error.
        return new ValidCheckUtils()
                .setNotValidAction(action)
                .add(result)
                .check();
    }
}
