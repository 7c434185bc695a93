/*
 * Collects a new password, its confirmation and an SMS code for the mobile number passed in the
 * starting intent, and submits them through the presenter. Three text callbacks keep one flag per
 * field and enable the confirm button only while all three fields are non-empty. Tapping send
 * starts a countdown and asks the presenter for a code. Tapping confirm validates the form and
 * calls signIn. On a success code, signInSuccess stores the token, logs in a new user and opens
 * the main screen.
 */
package com.miravex.wallet.ui.login;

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
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.base.util.ValidCheckUtils;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ResponseCode;
import com.miravex.wallet.net.resp.SignInResponse;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.ui.web.WebActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.CountDownButton;
import com.miravex.wallet.view.widget.RXToast;
import com.umeng.analytics.dplus.UMADplus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends BackActivity<SignInModel, SignInPresenter> implements SignInContract.View {

    @BindView(R.id.edt_pwd)
    CleanableEditText etPwd;
    @BindView(R.id.edt_pwd_again)
    CleanableEditText etPwdAgain;
    @BindView(R.id.edt_captcha)
    CleanableEditText etCaptcha;
    @BindView(R.id.btn_send_captcha)
    CountDownButton btnSendCaptcha;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Each flag is true while its field holds at least one character; together they decide whether
     * btnConfirm is enabled.
     */
    private boolean isPwdOk;
    private boolean isPwdAgainOk;
    private boolean isCaptchaOk;

    @BindString(R.string.title_sign_in)
    String mTitle;

    /**
     * Comes from the "mobileNo" intent extra and is used for both the code request and the sign-in
     * call.
     */
    private String mMobileNo;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        // getStringExtra gives null when the extra is absent.
        mMobileNo = getIntent().getStringExtra("mobileNo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
    }

    @Override
    public void initPresenter() {
        // The presenter needs its model and view set before onStart, since every request goes
        // through both.
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();
    }

    @OnTextChanged(value = R.id.edt_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPwdChanged(Editable s) {
        String pwd = s.toString();
        // Only emptiness is checked here; password rules are applied later in isSignInDataValid.
        // For example, typing "a" while the other two fields are filled enables confirm, and
        // clearing it disables confirm at once, whatever the other flags are.
        if (pwd.length() > 0) {
            isPwdOk = true;
            // isPwdOk was just set, so this in effect tests the other two flags; the same pattern
            // repeats in the two callbacks below.
            if (isPwdOk && isPwdAgainOk && isCaptchaOk) {
                btnConfirm.setEnabled(true);
            }
        } else {
            isPwdOk = false;
            btnConfirm.setEnabled(false);
        }
    }

    @OnTextChanged(value = R.id.edt_pwd_again, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPwdAgainChanged(Editable s) {
        String pwd = s.toString();
        if (pwd.length() > 0) {
            isPwdAgainOk = true;
            if (isPwdOk && isPwdAgainOk && isCaptchaOk) {
                btnConfirm.setEnabled(true);
            }
        } else {
            isPwdAgainOk = false;
            btnConfirm.setEnabled(false);
        }
    }

    @OnTextChanged(value = R.id.edt_captcha, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterCaptchaChanged(Editable s) {
        String captcha = s.toString();
        if (captcha.length() > 0) {
            isCaptchaOk = true;
            if (isPwdOk && isPwdAgainOk && isCaptchaOk) {
                btnConfirm.setEnabled(true);
            }
        } else {
            isCaptchaOk = false;
            btnConfirm.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_send_captcha)
    void sendCaptcha() {
        String mobileNum = mMobileNo;
        // The number is checked with errors shown; if it fails, no countdown starts and no request
        // is sent.
        if (isMobileValid(mobileNum, true)) {
            etCaptcha.requestFocus();
            // The countdown starts before the request is sent, and the presenter's error path does
            // not stop it.
            btnSendCaptcha.startCountDown();
            // SignInModel ignores the first argument and sends only the mobile number.
            mPresenter.sendCaptcha("001",mobileNum);
        }
    }

    @OnClick(R.id.txt_agree)
    void onClickProtocol1() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", "http://contracts.example/public/ad/loansContract.html");
        startActivity(intent);
    }

    @OnClick(R.id.btn_confirm)
    void submit() {
        //统计sdk
        Map<String, Object> map = new HashMap<String, Object>();
        // The analytics event is recorded before validation, so taps that fail validation are
        // counted too.
        map.put("页面", "注册");
        UMADplus.track(this, "点击注册按钮", map);
        String pwd = getPwd();
        String pwdAgain = getPwdAgain();
        String captcha = getCaptcha();
        // When a check fails, its message is shown through showMsg and signIn is not called.
        if (isSignInDataValid(pwd, pwdAgain, captcha)) {
            mPresenter.signIn(mMobileNo, pwd, pwdAgain, captcha);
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
    public void requestDone(final SimpleCallback callback) {
        // The result handling passed in as callback runs only after the progress dialog is hidden
        // with the delay.
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    @Override
    public void signInSuccess(SignInResponse response) {
        String resCode = response.getResCode();
        // Either ResponseCode.SUCCESS or the literal "2000" counts as success; any other code
        // falls through to the message branch.
        if (ResponseCode.SUCCESS.equals(resCode) || "2000".equals(resCode)) {
            // The token is saved under the preference key "token".
            PreferenceKit.putString(this, "token", response.getToken());

            String customerId = response.getCustomerId();
            UserCenter uc = UserCenter.getInstance();
            User user = new User();
            user.setMobile(mMobileNo);
            user.setCustomerId(customerId);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            // The registration date is today's device date as eight digits (year, month, day) in
            // the default time zone.
            user.setRegisterDate(formatter.format(new Date()));
            uc.login(user);
            // The main screen opens only if UserCenter reports a logged-in state after
            // login(user).
            if (uc.isLogin()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("login", true);
                // With CLEAR_TOP, if a MainActivity is already in the task, the activities above
                // it, this one included, are removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else if (response != null) {
            showMsg(response.getResMsg());
        }
    }

    public String getPwd() {
        return etPwd.getEditableText().toString();
    }

    public String getPwdAgain() {
        return etPwdAgain.getEditableText().toString();
    }

    public String getCaptcha() {
        return etCaptcha.getEditableText().toString();
    }

    /**
     * With showError false, the action stays null and failures show no message; the only caller
     * passes true.
     */
    private boolean isMobileValid(String mobile, boolean showError) {
        ValidCheckUtils.NotValidAction notValidAction = null;
        if (showError) {
            notValidAction = new ValidCheckUtils.NotValidAction() {
                @Override
                public void onCallback(String msg) {
                    showMsg(msg);
                }
            };
        }
        return new ValidCheckUtils()
                .setNotValidAction(notValidAction)
                .add(FormCheckUtil.checkMobileNum(this, mobile))
                .check();
    }

    private boolean isSignInDataValid(String pwd, String pwdAgain, String captcha) {
        ValidCheckUtils.NotValidAction notValidAction = new ValidCheckUtils.NotValidAction() {
            @Override
            public void onCallback(String msg) {
                showMsg(msg);
            }
        };
        // Checks are added in order: password, confirmation against the first password, then the
        // code; the new_pwd string labels the password check.
        return new ValidCheckUtils()
                .setNotValidAction(notValidAction)
                .add(FormCheckUtil.checkPwd(this, pwd, getString(R.string.new_pwd)))
                .add(FormCheckUtil.checkPwdAgain(this, pwd, pwdAgain))
                .add(FormCheckUtil.checkCaptcha(this, captcha))
                .check();
    }
}
