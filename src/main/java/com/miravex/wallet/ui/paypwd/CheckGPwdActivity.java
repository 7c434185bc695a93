/*
 * Asks the user to draw their gesture password before continuing. A matching pattern finishes with
 * RESULT_OK. Five wrong patterns, the forget-password action or the other-login action each log
 * the user out and return to MainActivity. The stored password is read in initLocalData and read
 * again at draw time if it was still null. Unless the intent marks the screen cancelable, back
 * needs two presses within two seconds to leave.
 */
package com.miravex.wallet.ui.paypwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import com.miravex.wallet.R;
import com.miravex.wallet.base.BackActivity;
import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.gesture.GesturePasswordUtils;
import com.miravex.wallet.gesture.LockPatternView;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.widget.RXToast;

import java.util.List;

public class CheckGPwdActivity extends BackActivity<BaseModel, BasePresenter> {

    @BindString(R.string.title_check_g_pwd)
    String mTitle;

    @BindView(R.id.lock_pattern)
    LockPatternView lockPattern;

    /**
     * Stays null while no user is available; every attempt then counts as a failure.
     */
    private String gpwd;

    private boolean cancelable;

    private static final int MAX_ERROR_COUNT = 5;
    private int errorCount = 0;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {

        cancelable = getIntent().getBooleanExtra("cancelable", false);

        User user = UserCenter.getInstance().getUser();
        if (null != user) {
            gpwd = user.getGesturePassword();
        }
    }

    LockPatternView.OnPatternListener onPatternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {

        }

        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            // Patterns under four cells are rejected without counting as an attempt.
            if (null == pattern || pattern.size() < 4) {
                lockPattern.clearPattern();
                RXToast.show(CheckGPwdActivity.this, R.string.toast_g_pwd_too_short);
                return;
            }

            // Reloads the password when the snapshot from initLocalData was null, so a user who
            // became available after creation is still checked.
            if (null == gpwd) {
                User user = UserCenter.getInstance().getUser();
                if (null != user) {
                    gpwd = user.getGesturePassword();
                }
            }
            if (null != gpwd && gpwd.equals(GesturePasswordUtils.gestureToString(pattern))) {
                onCheckSuccess();
            } else {
                lockPattern.clearPattern();
                errorCount++;
                // The first failure reports 4 attempts left; the fifth shows the relogin toast and
                // calls toLogin.
                if (errorCount >= MAX_ERROR_COUNT) {
                    RXToast.show(CheckGPwdActivity.this, R.string.toast_relogin);
                    toLogin();
                } else {
                    RXToast.show(CheckGPwdActivity.this, getString(R.string.toast_g_pwd_format_error, "" + (MAX_ERROR_COUNT - errorCount)));
                }
            }
        }

        @Override
        public void onPatternCleared() {

        }

        @Override
        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_g_pwd;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        hideActionBar();
        tvTitle.setText(mTitle);
        lockPattern.setOnPatternListener(onPatternListener);
        lockPattern.setTactileFeedbackEnabled(false);
    }

    @Override
    public void initPresenter() {

    }

    public void reset() {
        lockPattern.clearPattern();
    }

    /**
     * The caller gets RESULT_OK only on a match; leaving by back when cancelable keeps the default
     * result.
     */
    private void onCheckSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    public void onForgetPwd(View view) {
        User user = UserCenter.getInstance().getUser();
        if (null != user) {
            // The gesture password is overwritten with an empty string and saved before logout;
            // with no user, nothing happens at all.
            user.setGesturePassword("");
            UserCenter.getInstance().insertOrUpdate(user);
            toLogin();
        }
    }

    public void onOtherLogin(View view) {
        toLogin();
    }

    private void toLogin() {
        // Navigation and finish happen only when logout returns true; otherwise the user stays on
        // this screen.
        if (UserCenter.getInstance().logout()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("is_logout", true);
            intent.putExtra("exit", "com.miravex.wallet.exit");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void onResume() {
        doNotCheckGPwd();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // cancelable comes from the intent and defaults to false.
        if (cancelable) {
            super.onBackPressed();
        } else {
            exit();
        }
    }


    /**
     * Static two-second exit window shared by all instances; the delayed message sent in exit
     * clears it.
     */
    private static boolean isExit = false;
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    private void exit() {
        if (!isExit) {
            isExit = true;
            RXToast.show(this, R.string.exit_prompt);
            // A second press before this message arrives at 2000 ms takes the else branch and
            // returns to MainActivity with the exit extra.
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("exit", "com.miravex.wallet.exit");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

}
