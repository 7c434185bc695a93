/*
 * First screen of the login flow: the user types a mobile number, and the confirm button is
 * enabled only at 11 characters. submit validates the number before asking the presenter for the
 * account's login status. The presenter answers through requestStart, requestDone and
 * getLoginStatusSuccess. The returned code decides which next screen, if any, opens, and each
 * screen receives the typed number under the extra "mobileNo".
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
import com.miravex.wallet.base.util.ValidCheckUtils;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ResponseCode;
import com.miravex.wallet.ui.pwd.SetPwdStepOneActivity;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.RXToast;

public class InputMobileActivity extends BackActivity<InputMobileModel, InputMobilePresenter> implements InputMobileContract.View {

    @BindView(R.id.edt_mobile)
    CleanableEditText etMobileNum;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindString(R.string.title_login)
    String mTitle;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() { }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_mobile;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
    }

    @Override
    public void initPresenter() {
        // The presenter must receive the model and view before onStart or any request, since
        // getLoginStatus uses both.
        mPresenter.setVM(mModel, this);
        mPresenter.onStart();
    }

    private void gotoSignIn() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("mobileNo", getMobileNum());
        startActivity(intent);
    }

    private void gotoPwdLogin() {
        Intent intent = new Intent(this, PwdLoginActivity.class);
        intent.putExtra("mobileNo", getMobileNum());
        startActivity(intent);
    }

    private void gotoSetPwd() {
        Intent intent = new Intent(this, SetPwdStepOneActivity.class);
        intent.putExtra("mobileNo", getMobileNum());
        startActivity(intent);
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
        // The callback runs after the progress dialog is hidden with the DLG_DISMISS_DELAY delay,
        // so navigation or messages follow the dialog's dismissal.
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    @Override
    public void getLoginStatusSuccess(String resCode) {
        // Reached only through the presenter's success callback. SUCCESS opens sign-in, "0001"
        // opens password login and "2001" opens password setup. "1000", "2000" and any other code
        // leave the user on this screen with no message.
        if (ResponseCode.SUCCESS.equals(resCode)) {
            gotoSignIn();
        } else if ("0001".equals(resCode)) {
            gotoPwdLogin();
        } else if ("1000".equals(resCode)) {
            //nothing
        } else if ("2000".equals(resCode)) {
            //nothing
        } else if ("2001".equals(resCode)) {
            gotoSetPwd();
        }
    }

    @OnTextChanged(value = R.id.edt_mobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterMobileChanged(Editable s) {
        String mobile = s.toString();
        // Length alone gates the button: an 11-character entry enables it, while 10 or 12
        // characters disable it. The number's format is checked only in submit.
        if (mobile.length() == 11) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_confirm)
    void submit() {
        String mobileNum = getMobileNum();
        // With showError true, a failed FormCheckUtil check is shown as a toast and no request is
        // sent.
        if (isMobileValid(mobileNum, true)) {
            mPresenter.getLoginStatus(mobileNum);
        }
    }

    public String getMobileNum() {
        return etMobileNum.getEditableText().toString();
    }

    private boolean isMobileValid(String mobile, boolean showError) {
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
                .add(FormCheckUtil.checkMobileNum(this, mobile))
                .check();
    }
}
