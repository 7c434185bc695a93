/*
 * Changes the gesture password in two phases driven by the lock pattern listener. In check mode
 * the drawn pattern is compared with the stored one, and after five wrong attempts the user is
 * logged out. A match switches to set mode, which can also be requested directly through the
 * intent. There the new pattern must be drawn twice identically before it is saved on the user and
 * the activity finishes with RESULT_OK.
 */
package com.miravex.wallet.ui.paypwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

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

/**
 * 修改手势密码
 */
public class AlterGPwdActivity extends BackActivity<BaseModel, BasePresenter> {

    /**
     * Values of the mode extra; any other value matches neither switch, so no prompt is set and
     * drawn patterns are ignored.
     */
    public static final int MODE_CHECK = 0;
    public static final int MODE_SET = 1;

    @BindString(R.string.title_alter_g_pwd)
    String mTitle;

    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.lock_pattern)
    LockPatternView lockPattern;

    /**
     * First drawing in set mode; null means the next accepted drawing is the first one.
     */
    private String patternString = null;
    private int mode = MODE_CHECK;

    /**
     * Snapshot taken in initLocalData; it stays null when no user is available, and then every
     * check attempt fails.
     */
    private String gpwd;
    private boolean cancelable;
    private static final int MAX_ERROR_COUNT = 5;
    /**
     * Failed checks over the activity's lifetime; nothing here resets it.
     */
    private int errorCount = 0;

    @Override
    public String getActivityName() {
        return mTitle;
    }

    @Override
    public void initLocalData() {
        mode = getIntent().getIntExtra("mode", MODE_CHECK);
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
            // Patterns of fewer than four cells are rejected before any mode logic and do not
            // count as failed attempts.
            if (null == pattern || pattern.size() < 4) {
                lockPattern.clearPattern();
                RXToast.show(AlterGPwdActivity.this, R.string.toast_g_pwd_too_short);
                return;
            }
            switch (mode) {
                case MODE_CHECK:
                    if (null != gpwd && gpwd.equals(GesturePasswordUtils.gestureToString(pattern))) {
                        onCheckSuccess();
                    } else {
                        lockPattern.clearPattern();
                        errorCount++;
                        // With five allowed attempts, the first failure reports 4 left and the
                        // fourth reports 1. The fifth calls toLogin instead of reporting 0.
                        if (errorCount >= MAX_ERROR_COUNT) {
                            RXToast.show(AlterGPwdActivity.this, R.string.toast_relogin);
                            toLogin();
                        }else{
                            RXToast.show(AlterGPwdActivity.this, getString(R.string.toast_g_pwd_format_error, "" + (MAX_ERROR_COUNT - errorCount)));
                        }


                    }
                    break;
                case MODE_SET:
                    if (null == patternString) {
                        // The first drawing is only remembered; the view is cleared and the prompt
                        // asks for it again.
                        patternString = GesturePasswordUtils.gestureToString(pattern);
                        lockPattern.clearPattern();
                        tvPrompt.setText(R.string.gp_draw_g_pattern_again);
                    } else {
                        String cfm = GesturePasswordUtils.gestureToString(pattern);
                        if (patternString.equals(cfm)) {
                            onPatternSet(pattern);
                            // When no user exists, onPatternSet saves nothing and does not finish,
                            // so reset lets the whole two-step entry start over.
                            reset();
                        } else {
                            // On a mismatch the first drawing is kept, so only the confirmation
                            // has to be repeated.
                            RXToast.show(AlterGPwdActivity.this, R.string.toast_pwd_not_same);
                            lockPattern.clearPattern();
                        }
                    }
                    break;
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
        return R.layout.activity_alter_g_pwd;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvTitle.setText(mTitle);
        lockPattern.setOnPatternListener(onPatternListener);
        lockPattern.setTactileFeedbackEnabled(false);
        updateViews();
    }

    @Override
    public void initPresenter() {

    }

    public void updateViews() {
        switch (mode) {
            case MODE_CHECK:
                tvTitle.setText(R.string.ma_alter_g_pwd);
                tvPrompt.setText(R.string.gp_original_pattern);
                break;
            case MODE_SET:
                tvTitle.setText(R.string.ma_set_g_pwd);
                tvPrompt.setText(R.string.gp_draw_g_pattern);
                break;
        }
    }

    public void reset() {
        patternString = null;
        lockPattern.clearPattern();
    }

    private void onCheckSuccess() {
        // After this the next accepted pattern is treated as the first drawing of the new
        // password.
        mode = MODE_SET;
        lockPattern.clearPattern();
        updateViews();
    }

    private void onPatternSet(List<LockPatternView.Cell> pattern) {
        User user = UserCenter.getInstance().getUser();
        if (null != user) {
            String patternString = GesturePasswordUtils.gestureToString(pattern);
            user.setGesturePassword(patternString);
            UserCenter.getInstance().insertOrUpdate(user);
            setResult(RESULT_OK);
            finish();
        }
    }


    private void toLogin() {
        // Navigation happens only when logout reports success. Otherwise the screen stays, and
        // since errorCount is already at its limit, each further wrong pattern calls toLogin
        // again.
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
        // cancelable defaults to false, so by default back does not simply pop this screen.
        if (cancelable) {
            super.onBackPressed();
        } else {
            exit();
        }
    }


    /**
     * Static, so the two-second exit window is shared by all instances of this activity; the
     * handler's delayed message clears it.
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
            // The first press only arms the flag. A second press before the message arrives at
            // 2000 ms opens MainActivity with CLEAR_TOP and the exit extra and finishes this
            // activity.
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
