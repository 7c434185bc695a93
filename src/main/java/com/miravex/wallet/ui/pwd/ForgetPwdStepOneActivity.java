/*
 * First step of a password reset: the user proves control of the mobile number passed in by the
 * caller with a captcha and, when the status extra calls for it, a card number. initLocalData
 * reads the status and mobile extras, and initViews shows either the masked mobile or the card
 * field. The buttons validate input before handing requests to ForgetPwdStepOnePresenter. The
 * presenter reports back through requestStart, requestDone and checkMobileSuccess. On success the
 * returned token is saved and step two opens with the mobile number and customer id.
 */
package com.miravex.wallet.ui.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.FormCheckUtil;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.base.util.RXUtil;
import com.miravex.wallet.base.util.ValidCheckUtils;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.CountDownButton;
import com.miravex.wallet.view.widget.RXToast;

/**
 * 忘记密码
 */
public class ForgetPwdStepOneActivity extends BackActivity<ForgetPwdStepOneModel, ForgetPwdStepOnePresenter> implements ForgetPwdStepOneContract.View {

    @BindView(R.id.lly_mobile)
    LinearLayout mLlyMobile;
    @BindView(R.id.txt_mobile)
    TextView mTextViewMobile;
    @BindView(R.id.lly_card_no)
    LinearLayout mLlyCardNo;
    @BindView(R.id.edt_card_no)
    CleanableEditText etCardNo;
    @BindView(R.id.edt_captcha)
    CleanableEditText etCaptcha;
    @BindView(R.id.btn_send_captcha)
    CountDownButton btnSendCaptcha;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindString(R.string.title_forget_pwd)
    String mTitle;

    private String mMobile;

    private String mStatus;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        mStatus = getIntent().getStringExtra("status");
        // The number is never typed on this screen; both buttons validate and send this extra's
        // value.
        mMobile = getIntent().getStringExtra("mobile");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd_step_1;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);

        // 状态 "2000" 时需要填写储蓄卡号
        if ("2000".equals(mStatus)) {
            mLlyMobile.setVisibility(View.GONE);
            mLlyCardNo.setVisibility(View.VISIBLE);
        } else {
            mLlyMobile.setVisibility(View.VISIBLE);
            mLlyCardNo.setVisibility(View.GONE);
            // Only the masked form is displayed; mMobile itself stays unmasked for the requests.
            mTextViewMobile.setText(RXUtil.getMaskedMobile(mMobile));
        }
    }

    @Override
    public void initPresenter() {
        // The presenter receives the model and view before onStart, and its onStart does nothing
        // for this screen.
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();
    }

    @OnClick(R.id.btn_send_captcha)
    void sendCaptcha() {
        // Checked with showError true, so a bad number shows a toast and no countdown starts.
        if (!isMobileValid(mMobile, true)) {
            return;
        }
        etCaptcha.requestFocus();
        // The countdown starts before the request is sent, so the button is throttled at once.
        // Request errors arrive later as a toast from the presenter.
        btnSendCaptcha.startCountDown();

        // The "001" argument reaches ForgetPwdStepOneModel, which sends only the mobile number to
        // the service.
        mPresenter.sendCaptcha("001", mMobile);
    }

    @OnClick(R.id.btn_confirm)
    void submit() {
        String captcha = getCaptcha();
        String cardNo = getCardNo();

        // Validation messages go through showMsg; when validation fails, nothing is sent.
        if (!isSubmitDataValid(mMobile, captcha, cardNo)) {
            return;
        }

        // cardNo is passed even when its row is hidden, holding whatever the field contains.
        mPresenter.checkMobile(mMobile, captcha, cardNo);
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
    public void requestDone(SimpleCallback simpleCallback) {
        // The callback carries the outcome the presenter chose, either opening step two or a
        // toast, and is handed to hidePbDlgDelay together with DLG_DISMISS_DELAY.
        hidePbDlgDelay(DLG_DISMISS_DELAY, simpleCallback);
    }

    @Override
    public void checkMobileSuccess(BaseResponse baseResponse) {
        // The token is saved before step two starts, so it is already stored when that screen
        // runs.
        PreferenceKit.putString(this, "token", baseResponse.getToken());

        Intent intent = new Intent(ForgetPwdStepOneActivity.this, ForgetPwdStepTwoActivity.class);
        intent.putExtra("mobileNo", mMobile);
        intent.putExtra("customerId", baseResponse.getCustomerId());
        // This activity is not finished, so going back from step two returns here.
        startActivity(intent);
    }



    public String getCardNo() {
        return etCardNo.getEditableText().toString();
    }

    public String getCaptcha() {
        return etCaptcha.getEditableText().toString();
    }

    /**
     * With showError false the not-valid action stays null; only callers passing true get a toast,
     * as sendCaptcha does.
     */
    private boolean isMobileValid(String mobileNum, boolean showError) {
        ValidCheckUtils.NotValidAction action = null;
        if (showError) {
            action = new ValidCheckUtils.NotValidAction() {
                @Override
                public void onCallback(String msg) {
                    showMsg(msg);
                }
            };
        }
        return new ValidCheckUtils().setNotValidAction(action)
                .add(FormCheckUtil.checkMobileNum(this, mobileNum))
                .check();
    }

    /**
     * The mobile and captcha checks always apply. The non-empty card number check is added only
     * for status "2000", matching the row initViews shows.
     */
    private boolean isSubmitDataValid(String mobileNum, String captcha, String cardNo) {
        ValidCheckUtils.NotValidAction action = new ValidCheckUtils.NotValidAction() {
            @Override
            public void onCallback(String msg) {
                showMsg(msg);
            }
        };
        ValidCheckUtils validCheckUtils = new ValidCheckUtils().setNotValidAction(action);
        validCheckUtils.add(FormCheckUtil.checkMobileNum(this, mobileNum));
        validCheckUtils.add(FormCheckUtil.checkCaptcha(this, captcha));
        if ("2000".equals(mStatus)) {
            validCheckUtils.add(FormCheckUtil.checkEmpty(this, cardNo, "储蓄卡号"));
        }
        return validCheckUtils.check();
    }
}
