/*
 * Second step of the forgotten-password flow. It collects a new password twice, checks it locally
 * and sends it with the customer id to the presenter. On a successful reply it stores the returned
 * token, creates or updates the local user and logs in. The presenter reports back through
 * requestStart, requestDone and then updatePwdSuccess or showMsg.
 */
package com.miravex.wallet.ui.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.util.FormCheckUtil;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.base.util.ValidCheckUtils;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.widget.CleanableEditText;
import com.miravex.wallet.view.widget.RXToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ForgetPwdStepTwoActivity extends BackActivity<ForgetPwdStepTwoModel, ForgetPwdStepTwoPresenter> implements ForgetPwdStepTwoContract.View {

    /**
     * Package-private, like the two edit fields, because the binder in this package assigns them
     * directly.
     */
    @BindString(R.string.title_forget_pwd)
    String mTitle;

    @BindView(R.id.edt_pwd)
    CleanableEditText etPwd;
    @BindView(R.id.edt_pwd_again)
    CleanableEditText etPwdAgain;

    private String mMobileNo;
    private String mCustomerId;
    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        // getStringExtra returns null for a missing extra. A null customer id is still sent on
        // submit, and a null mobile number is still used for the user lookup.
        mMobileNo = getIntent().getStringExtra("mobileNo");
        mCustomerId = getIntent().getStringExtra("customerId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd_step_2;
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

    @OnClick(R.id.btn_confirm)
    void submit(){
        String pwd = getPwd();
        String pwdAgain = getPwdAgain();
        // Nothing is sent when validation fails; the failure message is shown by the action set in
        // isSubmitDataValid.
        if (isSubmitDataValid(pwd, pwdAgain)) {
            mPresenter.updatePwd(mCustomerId, pwd, pwdAgain);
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
        hidePbDlgDelay(DLG_DISMISS_DELAY, callback);
    }

    @Override
    public void updatePwdSuccess(BaseResponse response) {
        // Only a reply whose isSuccess is true touches the stored token and the local user; any
        // other reply only shows its resMsg.
        if(response.isSuccess()){
            //api返回token
            PreferenceKit.putString(this, "token", response.getToken());

            UserCenter uc = UserCenter.getInstance();
            User localUser = uc.loadUserFromDB(mMobileNo);
            // An empty or null customer id never overwrites the one on an existing user, but a new
            // user gets it as is.
            String customerId = mCustomerId;
            // With no stored user for this mobile number, a new one is built from the extras. Its
            // register date is today in the device's default time zone, written as year, month and
            // day digits.
            if (localUser == null) {
                localUser = new User();
                localUser.setMobile(mMobileNo);
                localUser.setCustomerId(customerId);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                localUser.setRegisterDate(dateFormat.format(new Date()));
            } else {
                //设置customerId
                if (!TextUtils.isEmpty(customerId)) localUser.setCustomerId(customerId);

                //设置注册日期
                if(TextUtils.isEmpty(localUser.getRegisterDate())){
                    // An existing user keeps any register date it already has; today's date is
                    // filled in only when the field is empty.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    localUser.setRegisterDate(dateFormat.format(new Date()));
                }
            }

            //保存用户信息
            uc.login(localUser);

            // MainActivity opens only if login left the user center logged in.
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in
            // the task.
            if(uc.isLogin()){
                //进入首页 /*关闭目前的所有页面*/
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("login", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                startActivity(intent);
            }
        } else {
            showMsg(response.getResMsg());
        }
    }

    public String getPwd() {
        return etPwd.getEditableText().toString();
    }

    public String getPwdAgain() {
        return etPwdAgain.getEditableText().toString();
    }

    /**
     * 验证提交数据是否有效
     */
    private boolean isSubmitDataValid(String pwd, String pwdAgain) {
        ValidCheckUtils.NotValidAction action = new ValidCheckUtils.NotValidAction() {
            @Override
            public void onCallback(String msg) {
                showMsg(msg);
            }
        };

        ValidCheckUtils validCheckUtils = new ValidCheckUtils();
        validCheckUtils.setNotValidAction(action);
        // The password rule is checked with the new-password label for its message, and then the
        // second entry is checked against the first. check reports whether the input passed.
        validCheckUtils.add(FormCheckUtil.checkPwd(this, pwd, getString(R.string.new_pwd)));
        validCheckUtils.add(FormCheckUtil.checkPwdAgain(this, pwd, pwdAgain));
        return validCheckUtils.check();
    }
}
