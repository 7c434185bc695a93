/*
 * Tests setting a first password with an SMS-verified number, and provides the static helpers that
 * ForgetPwdTest imports from this class. The step-one screen sends a code through the fake server
 * and refuses a wrong one. It then opens SetPwdActivity and finishes itself. SetPwdActivity checks
 * the password format and the repeat field, then logs in, saves a token and starts MainActivity.
 */
package com.miravex.wallet.ui.pwd;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.user.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A customer without a password proves the number by SMS and sets a first one. */
@RunWith(RobolectricTestRunner.class)
public class SetPwdActivityTest {

    /**
     * Sets the text directly rather than typing through a keyboard. Text watchers still see the
     * change.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click runs any UI work the click posted, so callers can assert straight
     * away.
     */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Keeps checking through TestEnv.settle until the latest toast equals the text, then returns
     * that text.
     */
    static String toast(final String text) throws Exception {
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        return text;
    }

    /**
     * Waits until the server has a code for this mobile number, then reads it again to return it.
     */
    static String sms(final WalletServer server, final String mobile) throws Exception {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastSmsCode(mobile) != null;
            }
        });
        return server.lastSmsCode(mobile);
    }

    @Test
    public void firstPasswordLogsIn() throws Exception {
        WalletServer server = TestEnv.start();
        // A null password makes the server hold a customer who has no password yet.
        server.addUser("13800000001", null);
        SetPwdStepOneActivity one = Robolectric.buildActivity(SetPwdStepOneActivity.class,
                new Intent().putExtra("mobileNo", "13800000001")).setup().get();
        tap(one, R.id.btn_send_captcha);
        String code = sms(server, "13800000001");
        // A code other than the one sent is refused with a toast.
        type(one, R.id.edt_captcha, "12345");
        tap(one, R.id.btn_confirm);
        toast("验证码错误");
        type(one, R.id.edt_captcha, code);
        tap(one, R.id.btn_confirm);
        SetPwdActivity set = TestEnv.follow(one, SetPwdActivity.class);
        assertTrue(one.isFinishing());

        // Letters alone fail the format check. A password of letters and digits passes, but then
        // an empty repeat field gives its own toast.
        type(set, R.id.edt_pwd, "abcdefgh");
        tap(set, R.id.btn_confirm);
        assertEquals("新密码格式不正确", ShadowToast.getTextOfLatestToast());
        type(set, R.id.edt_pwd, "abcd1234");
        tap(set, R.id.btn_confirm);
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());
        type(set, R.id.edt_pwd_again, "abcd1234");
        tap(set, R.id.btn_confirm);
        assertTrue(TestEnv.started(set, MainActivity.class).getBooleanExtra("login", false));
        assertTrue(UserCenter.getInstance().isLogin());
        // A successful first password also saves a non-empty token in preferences.
        assertTrue(PreferenceKit.getString(set, "token").length() > 0);
    }
}
