/*
 * Sets a password for a customer. The password is entered twice, checked locally and sent with the
 * customer id and a token from the intent to the presenter. On setPwdSuccess it stores the reply's
 * token, creates or updates the local user for the mobile number and logs in.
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

public class SetPwdActivity extends BackActivity<SetPwdModel, SetPwdPresenter> implements SetPwdContract.View {

    @BindString(R.string.title_set_pwd)
    String mTitle;

    @BindView(R.id.edt_pwd)
    CleanableEditText etPwd;
    @BindView(R.id.edt_pwd_again)
    CleanableEditText etPwdAgain;

    /**
     * Package-private, as are the bound fields, and all three are filled once from intent extras
     * in initLocalData.
     */
    String mMobileNo;
    String mCustomerId;
    String mToken;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        mCustomerId = getIntent().getStringExtra("customerId");
        // This token is passed to the presenter as the register token on every submit. It stays
        // null if the intent lacks the extra.
        mToken = getIntent().getStringExtra("token");
        mMobileNo = getIntent().getStringExtra("mobileNo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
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
        // Nothing is sent when validation fails; the failing check's message is shown by the
        // action in isSubmitDataValid.
        if (isSubmitDataValid(pwd, pwdAgain)) {
            mPresenter.setPwd(mCustomerId, pwd, pwdAgain, mToken);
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

    /**
     * Acts on every reply the presenter forwards. The reply's token is stored under the token key
     * before the user is loaded.
     */
    @Override
    public void setPwdSuccess(BaseResponse response) {
        //api返回token
        PreferenceKit.putString(this, "token", response.getToken());

        UserCenter uc = UserCenter.getInstance();
        User localUser = uc.loadUserFromDB(mMobileNo);
        // An empty or null customer id never replaces the one on an existing user, but a new user
        // gets it as is.
        String customerId = mCustomerId;
        // A new user is built from the extras and dated today in the device's default time zone,
        // as year, month and day digits.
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
                // An existing user keeps its stored register date; today's date is set only when
                // none is stored.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                localUser.setRegisterDate(dateFormat.format(new Date()));
            }
        }

        //保存用户信息
        uc.login(localUser);

        // MainActivity opens only if login left the user center logged in. FLAG_ACTIVITY_CLEAR_TOP
        // finishes any activities above an existing MainActivity in the task.
        if(uc.isLogin()){
            //进入首页 /*关闭目前的所有页面*/
            Intent intent = new Intent(SetPwdActivity.this, MainActivity.class);
            intent.putExtra("login", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
            startActivity(intent);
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
        // The password rule runs first with the new-password label, and then the second entry is
        // checked against the first. check returns whether the input passed.
        validCheckUtils.add(FormCheckUtil.checkPwd(this, pwd, getString(R.string.new_pwd)));
        validCheckUtils.add(FormCheckUtil.checkPwdAgain(this, pwd, pwdAgain));
        return validCheckUtils.check();
    }
}
