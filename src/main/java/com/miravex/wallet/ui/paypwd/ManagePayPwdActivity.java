/*
 * Shows the pay-password management screen, with fields for the old password, the new one and a
 * repeat of the new one, and acts as the view for SetPwdPresenter. The base activity drives the
 * lifecycle through getLayoutId, initViews and initPresenter; initPresenter hands the model and
 * this view to the presenter. While a request runs, requestStart shows a progress dialog.
 * requestDone hides it after a delay and then runs the presenter's callback, which either finishes
 * the screen through setPwdSuccess or shows a toast through showMsg.
 */
package com.miravex.wallet.ui.paypwd;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.FormCheckUtil;
import com.miravex.wallet.base.util.ValidCheckUtils;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.RXToast;

/**
 * 描述：管理支付密码页面
 *
 */

public class ManagePayPwdActivity extends BackActivity<SetPwdModel, SetPwdPresenter>
        implements SetPwdContract.View {
    @BindString(R.string.title_manage_card)
    String mTitle;

    @BindView(R.id.edt_old_pay_pwd)
    CleanableEditText edtOldPayPwd;

    @BindView(R.id.txt_forget_pwd)
    TextView mTextViewForgetPwd;

    @BindView(R.id.edt_new_pay_pwd)
    CleanableEditText edtNewPayPwd;

    @BindView(R.id.edt_reinput_new_pay_pwd)
    CleanableEditText edtReinputNewPayPwd;

    @Override
    public String getActivityName() {
        // mTitle is injected by the generated binder, so this returns null if it is called before
        // binding has run.
        return mTitle;
    }

    @Override
    public void initLocalData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_pay_pwd;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // tvTitle is inherited from the base activity, and the title set here is the same one
        // getActivityName returns.
        tvTitle.setText(mTitle);
    }

    @Override
    public void initPresenter() {
        // The presenter must receive both the model and this view before any request, because
        // setNewPwd dereferences mView and mModel.
        mPresenter.setVM(mModel, this);
    }

    @Override
    public void setPwdSuccess() {
        finish();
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
        // The callback runs only after the dialog's dismiss delay, so success or error handling
        // happens once the progress UI has gone.
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    public String getOldPwd() {
        // Returns the raw text without trimming, so surrounding spaces reach the validation step
        // unchanged.
        return edtOldPayPwd.getEditableText().toString();
    }

    public String getPwd() {
        return edtNewPayPwd.getEditableText().toString();
    }

    public String getPwdAgain() {
        return edtReinputNewPayPwd.getEditableText().toString();
    }

    /**
     * 密码有效性校验
     */
    private boolean isForgetPwdDataValid(String pwd, String pwdAgain) {
        // Any rule that fails routes its message to this action, which shows it as a toast.
        ValidCheckUtils.NotValidAction action = new ValidCheckUtils.NotValidAction() {
            @Override
            public void onCallback(String msg) {
                showMsg(msg);
            }
        };

        // The new password is checked first under the new-password label, and then pwdAgain is
        // checked against it.
        return new ValidCheckUtils()
                .setNotValidAction(action)
                .add(FormCheckUtil.checkPwd(this, pwd, getString(R.string.new_pwd)))
                .add(FormCheckUtil.checkPwdAgain(this, pwd, pwdAgain))
                .check();
    }
}
