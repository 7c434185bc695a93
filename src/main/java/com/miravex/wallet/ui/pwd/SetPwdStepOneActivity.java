/*
 * Implements the first step of setting a password. The user requests an SMS captcha for the mobile
 * number passed in the intent, types it, and confirms. The presenter then checks the number and
 * code. On success, the activity opens SetPwdActivity with the returned customerId and token and
 * finishes. Views and mTitle are filled by the generated binder. mMobileNo comes from the
 * "mobileNo" extra in initLocalData. requestStart and requestDone bracket the check with a
 * progress dialog.
 */
package com.miravex.wallet.ui.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.FormCheckUtil;
import com.miravex.wallet.base.util.ValidCheckUtils;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.CountDownButton;
import com.miravex.wallet.view.widget.RXToast;

public class SetPwdStepOneActivity extends BackActivity<SetPwdStepOneModel, SetPwdStepOnePresenter>
        implements ForgetPwdStepOneContract.View {

    @BindString(R.string.title_set_pwd)
    String mTitle;
    @BindView(R.id.edt_captcha)
    CleanableEditText etCaptcha;
    @BindView(R.id.btn_send_captcha)
    CountDownButton btnSendCaptcha;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private String mMobileNo;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        // Holds null when the extra is missing; the value is passed as-is to sendCaptcha and to
        // submit's validation.
        mMobileNo=getIntent().getStringExtra("mobileNo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd_step_1;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
    }

    @Override
    public void initPresenter() {
        // setVM must precede onStart so the presenter has its model and view before any request.
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();
    }


    @OnTextChanged(value = R.id.edt_captcha, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterCaptchaChanged(Editable editable) {
        String captcha = editable.toString();
        // Only emptiness is tested here: "" disables confirm, any character enables it; the format
        // is checked later in isSubmitDataValid.
        if (captcha.length()>0) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_send_captcha)
    void sendCaptcha() {
        etCaptcha.requestFocus();
        // The countdown starts without waiting for the request. If the send fails, the presenter
        // only shows the error message and the countdown keeps running. The first argument passed
        // to sendCaptcha is ignored by SetPwdStepOneModel.
        btnSendCaptcha.startCountDown();
        //获取验证码
        mPresenter.sendCaptcha("001",mMobileNo);
    }

    @OnClick(R.id.btn_confirm)
    void submit() {
        String cellNumber=mMobileNo;
        String captcha = getCaptcha();
        if (isSubmitDataValid(cellNumber, captcha)) {
            // cardNo is null because SetPwdStepOneModel does not use it.
            mPresenter.checkMobile(cellNumber,captcha,null);
        }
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
    public void requestDone(SimpleCallback callback) {
        // The presenter puts the navigation or error message into this callback, so the result
        // reaches the user only if hidePbDlgDelay invokes it.
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    @Override
    public void checkMobileSuccess(BaseResponse response) {
        // The next screen receives the customerId and token from the check response, plus the same
        // mobile number.
        Intent intent=new Intent(this,SetPwdActivity.class);
        intent.putExtra("customerId",response.getCustomerId());
        intent.putExtra("token",response.getToken());
        intent.putExtra("mobileNo",mMobileNo);
        startActivity(intent);
        // finish removes this step, so going back from SetPwdActivity skips the captcha screen.
        finish();
    }

    public String getCaptcha() {
        // Reads the field's current text; an empty field yields "", which checkCaptcha then
        // judges.
        return etCaptcha.getEditableText().toString();
    }

    private boolean isSubmitDataValid(String cellNumber, String captcha) {

        ValidCheckUtils.NotValidAction action = new ValidCheckUtils.NotValidAction() {

            @Override
            public void onCallback(String msg) {
                showMsg(msg);
            }
        };
        // Both checks are added in order; failures are reported through the action as a toast, and
        // submit sends the request only when check returns true.
        return new ValidCheckUtils().setNotValidAction(action)
                .add(FormCheckUtil
                        .checkMobileNum(SetPwdStepOneActivity.this, cellNumber))
                .add(FormCheckUtil.checkCaptcha(SetPwdStepOneActivity.this, captcha))
                .check();
    }
}
