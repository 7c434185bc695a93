/*
 * Registers a new mobile number: the test requests an SMS code, waits for the server to issue it,
 * then submits the code with the password typed twice. A too-short password and a mismatched pair
 * each give a toast. A valid pair logs in, stores the token and starts MainActivity with the login
 * flag. Delivering that intent to a MainActivity built earlier makes it ask for a gesture password
 * in mode 1.
 */
package com.miravex.wallet.ui.login;

import android.content.Intent;
import android.widget.TextView;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.ui.paypwd.AlterGPwdActivity;
import com.miravex.wallet.user.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    /**
     * Fills in code, password and repeat, confirms, then idles the looper so the toast or started
     * activity can be checked.
     */
    static void type(SignInActivity a, String captcha, String pwd, String again) {
        ((TextView) a.findViewById(R.id.edt_captcha)).setText(captcha);
        ((TextView) a.findViewById(R.id.edt_pwd)).setText(pwd);
        ((TextView) a.findViewById(R.id.edt_pwd_again)).setText(again);
        a.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registerLogsInAndAsksForGesture() throws Exception {
        final WalletServer server = TestEnv.start();
        final String mobile = "13800000001";
        // Built before sign-in so that it exists to receive the login intent through newIntent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent().putExtra("mobileNo", mobile);
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        TextView send = (TextView) a.findViewById(R.id.btn_send_captcha);
        send.performClick();
        ShadowLooper.idleMainLooper();
        // After sending, the button is disabled and shows a seconds-until-resend countdown.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString(), send.getText().toString().matches("\\d+秒后重发"));
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastSmsCode(mobile) != null;
            }
        });
        // Seven characters fail the format check. Eight characters with a different repeat fail
        // the match check.
        type(a, server.lastSmsCode(mobile), "abc1234", "abc1234");
        assertEquals("新密码格式不正确", ShadowToast.getTextOfLatestToast());
        type(a, server.lastSmsCode(mobile), "abc12345", "abc12346");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, server.lastSmsCode(mobile), "abc12345", "abc12345");

        Intent back = TestEnv.started(a, MainActivity.class);
        assertTrue(back.getBooleanExtra("login", false));
        UserCenter uc = UserCenter.getInstance();
        assertTrue(uc.isLogin());
        // The user loaded back from storage carries this mobile number.
        assertEquals(mobile, uc.loadLoginUser().getMobile());
        assertTrue(PreferenceKit.getString(a, "token").length() > 0);
        main.newIntent(back);
        Intent gesture = TestEnv.next(main.get(), AlterGPwdActivity.class);
        assertEquals(1, gesture.getIntExtra("mode", 0));
    }
}
