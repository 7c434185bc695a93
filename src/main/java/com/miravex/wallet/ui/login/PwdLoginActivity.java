/*
 * Second login step when a password is required: it reads the mobile number passed in and enables
 * confirm once at least 8 characters are typed. It then sends the number and password through
 * PwdLoginPresenter. loginSuccess stores the token, creates or updates the local User record and
 * opens the main screen; a failure shows either a remaining-attempts dialog or the server message.
 * The forgot-password text and the dialog's negative button both query the reset status, and its
 * result decides whether the reset flow starts.
 */
package com.miravex.wallet.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import butterknife.BindColor;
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
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.PwdLoginResponse;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.ui.pwd.ForgetPwdStepOneActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.dlg.DialogInterface;
import com.miravex.wallet.view.dlg.YesOrNoDialog;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.RXToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PwdLoginActivity extends BackActivity<PwdLoginModel, PwdLoginPresenter> implements PwdLoginContract.View {

    @BindView(R.id.edt_pwd)
    CleanableEditText etPwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindColor(R.color.theme_color)
    int mThemeColor;
    @BindString(R.string.title_login)
    String mTitle;

    /**
     * Attempts left, recomputed on each failed login as 5 minus the server's error count.
     */
    int restErrorTime;
    private String mMobileNo;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        // Set by InputMobileActivity under "mobileNo". It stays null if the extra is missing and
        // is then passed as is to both requests.
        mMobileNo = getIntent().getStringExtra("mobileNo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();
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
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    @Override
    public void loginSuccess(PwdLoginResponse response) {
        String resCode = response.getResCode();
        // SUCCESS and "2000" both count as a completed login.
        if (ResponseCode.SUCCESS.equals(resCode) || "2000".equals(resCode)) {
            // The token is saved under the preference key "token" before the user is logged in.
            PreferenceKit.putString(this, "token", response.getToken());
            UserCenter uc = UserCenter.getInstance();
            User localUser = uc.loadUserFromDB(mMobileNo);
            String customerId = response.getCustomerId();
            // With no stored user for this number, a new record gets the number, the returned
            // customer id and today's date as yyyyMMdd.
            if(localUser == null) {
                localUser = new User();
                localUser.setMobile(mMobileNo);
                localUser.setCustomerId(customerId);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                localUser.setRegisterDate(dateFormat.format(new Date()));
            } else {
                // An existing record keeps its customer id when the response sends an empty one,
                // and keeps any register date already set.
                if (!TextUtils.isEmpty(customerId)) {
                    localUser.setCustomerId(customerId);
                }
                if (TextUtils.isEmpty(localUser.getRegisterDate())) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    localUser.setRegisterDate(dateFormat.format(new Date()));
                }
            }
            uc.login(localUser);
            // MainActivity opens only when UserCenter reports a login; otherwise the screen stays
            // and shows no message.
            if (uc.isLogin()) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("login", true);
                // If MainActivity is already running in the task, CLEAR_TOP removes the activities
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else {
            // Worked cases: 2 errors give 3 and show the dialog. 0 errors give 5 and 5 errors give
            // 0, and both of these show the server message instead, as does any count outside 1 to
            // 4.
            restErrorTime = 5 - response.getErrorTimes();
            if (restErrorTime > 0 && restErrorTime != 5) {//输入错误
                showPwdErrorDialog(restErrorTime);
            } else {
                showMsg(response.getResMsg());
            }
        }
    }

    @Override
    public void resetPwdStatusSuccess(BaseResponse response) {
        String resCode = response.getResCode();
        // SUCCESS and "2000" start the reset flow, passing the code as "status" and the number as
        // "mobile". "1000" gets a fixed message, and every other code gets the server message.
        if (ResponseCode.SUCCESS.equals(resCode) || "2000".equals(resCode)) {
            Intent intent = new Intent(this, ForgetPwdStepOneActivity.class);
            intent.putExtra("status", resCode);
            intent.putExtra("mobile", mMobileNo);
            startActivity(intent);
        } else if ("1000".equals(resCode)) {
            showMsg("钱包额度申请中,暂时无法修改密码");
        } else {
            showMsg(response.getResMsg());
        }
    }

    @OnTextChanged(value = R.id.edt_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPwdChanged(Editable s) {
        String pwd = s.toString();
        // Only length gates the button; isPwdValid then checks just that the text is non-empty.
        if (pwd.length() >= 8) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_confirm)
    void submit() {
        String pwd = getPwd();
        if (isPwdValid(pwd, true)) {
            mPresenter.login(mMobileNo, pwd);
        }
    }

    @OnClick(R.id.txt_forget_pwd)
    void onClickForgetPwd() {
        mPresenter.resetPwdStatus(mMobileNo);
    }

    public String getPwd() {
        return etPwd.getEditableText().toString();
    }

    private void showPwdErrorDialog(int restErrorTime) {
        YesOrNoDialog dlgPwdError = new YesOrNoDialog(PwdLoginActivity.this, R.style.YesOrNoDialog);
        SpannableString spanString = new SpannableString("密码输入错误，还剩" + restErrorTime + "次");
        ForegroundColorSpan span = new ForegroundColorSpan(mThemeColor);
        // Colours the second-to-last character, which is the count before the final character.
        // With counts 1 to 4 that count is a single digit, so a count of 3 puts the span over "3".
        spanString.setSpan(span, spanString.length() - 2, spanString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        dlgPwdError.setMsg(spanString);
        dlgPwdError.setPositiveButtonText(R.string.ok);
        dlgPwdError.setNegativeButtonText(R.string.title_forget_pwd);
        dlgPwdError.setCallback(new DialogInterface() {
            @Override
            public void onPositiveClick(String text) {

            }

            @Override
            public void onNegativeClick() {
                onClickForgetPwd();
            }
        });
        dlgPwdError.show();
    }

    private boolean isPwdValid(String pwd, boolean showError) {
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
                .add(FormCheckUtil.checkEmpty(this, pwd, "密码"))
                .check();
    }
}
