/*
 * One Robolectric test of the forgotten-password flow from the login screen. It reuses the static
 * helpers tap, type, toast and sms from SetPwdActivityTest. While the fake server reports the
 * customer as under review, the link only shows a toast. After approval, step one checks the SMS
 * code and the debit card number, step two checks that both passwords match, and the flow ends in
 * MainActivity with the user logged in.
 */
package com.miravex.wallet.ui.pwd;

import android.content.Intent;
import android.view.View;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.ui.login.PwdLoginActivity;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.user.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.miravex.wallet.ui.pwd.SetPwdActivityTest.sms;
import static com.miravex.wallet.ui.pwd.SetPwdActivityTest.tap;
import static com.miravex.wallet.ui.pwd.SetPwdActivityTest.toast;
import static com.miravex.wallet.ui.pwd.SetPwdActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the login screen's link: refused while an application is reviewed, else SMS, debit card, new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @Test
    public void resetWithDebitCardLogsIn() throws Exception {
        WalletServer server = TestEnv.start();
        server.addUser("13800000001", "abc12345");
        server.debitCard("13800000001", "6222020200112233445", "中国工商银行");
        server.reviewing("13800000001");
        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class,
                new Intent().putExtra("mobileNo", "13800000001")).setup().get();
        // toast() waits until this exact text is the latest toast, so the refusal may arrive after
        // a server reply.
        tap(login, R.id.txt_forget_pwd);
        toast("钱包额度申请中,暂时无法修改密码");

        // The same link now passes once the customer is approved, with no need to rebuild the
        // login screen.
        server.approve("13800000001", 1000000);
        tap(login, R.id.txt_forget_pwd);
        ForgetPwdStepOneActivity one = TestEnv.follow(login, ForgetPwdStepOneActivity.class);
        // For this customer, step one hides the mobile row and shows the card number row.
        assertEquals(View.GONE, one.findViewById(R.id.lly_mobile).getVisibility());
        assertEquals(View.VISIBLE, one.findViewById(R.id.lly_card_no).getVisibility());
        tap(one, R.id.btn_send_captcha);
        // sms() waits until the fake server has recorded the code it sent, then types that code.
        type(one, R.id.edt_captcha, sms(server, "13800000001"));
        tap(one, R.id.btn_confirm);
        // A correct code with an empty card number is refused before the screen moves on.
        assertEquals("请输入储蓄卡号", ShadowToast.getTextOfLatestToast());
        type(one, R.id.edt_card_no, "6222020200112233445");
        tap(one, R.id.btn_confirm);

        ForgetPwdStepTwoActivity two = TestEnv.follow(one, ForgetPwdStepTwoActivity.class);
        type(two, R.id.edt_pwd, "new12345");
        type(two, R.id.edt_pwd_again, "new12346");
        tap(two, R.id.btn_confirm);
        // Passwords that differ give a toast and keep step two open. Retyping only the second
        // field is then enough.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(two, R.id.edt_pwd_again, "new12345");
        tap(two, R.id.btn_confirm);
        // started() returns the intent step two used to open MainActivity; its login extra must be
        // true.
        assertTrue(TestEnv.started(two, MainActivity.class).getBooleanExtra("login", false));
        assertEquals("13800000001", UserCenter.getInstance().getUser().getMobile());
    }
}
