/*
 * Robolectric tests that drive the repay, instalment and pay-password screens against the
 * WalletServer that TestEnv.start returns. Each test begins in home(), which logs in, adds a debit
 * card, approves the account and opens MainActivity. It then waits until the amount prompt starts
 * with "可借". The tests shape the bill on the server with server.bill, open screens by tapping or
 * by building them directly, and check texts, visibility, toasts and dialogs. The tap, text and
 * shown helpers keep these steps short, and shown builds the conditions handed to TestEnv.settle.
 */
package com.miravex.wallet.ui.repay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.ui.loan.LoanEditActivity;
import com.miravex.wallet.ui.main.MainActivity;
import com.melvitix.powerenter.PEEditText;
import com.melvitix.powerenter.PEJNILib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class RepayTest {

    /**
     * Account used for login and for every server call that sets up its card, approval and bills.
     */
    private static final String MOBILE = "13800000002";
    private WalletServer server;
    private MainActivity main;

    /**
     * Casts without a check, so an id that is not a TextView throws ClassCastException, and an id
     * absent from the layout throws NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the click runs the tasks the click posted, so the next
     * assertion sees their effect.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Visibility is read each time call() runs, not when the Callable is built, so settle can
     * check it again and again.
     */
    private static Callable<Boolean> shown(final Activity a, final int id) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    /** An approved customer with a card, on the home screen once it has loaded the account. */
    @Before
    public void home() throws Exception {
        // Server setup calls go to this server, and the screens built later read from it.
        server = TestEnv.start();
        TestEnv.login(server, MOBILE, "abc12345");
        server.debitCard(MOBILE, "6222020200112233445", "中国工商银行");
        server.approve(MOBILE, 2000000);
        // setup() takes the activity through create, start and resume before it is used.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The account has loaded once the prompt starts with "可借"; assertions before that could
        // see an empty screen.
        TestEnv.settle(new Callable<Boolean>() {
            public Boolean call() {
                return text(main, R.id.txt_amount_prompt).startsWith("可借");
            }
        });
    }

    /**
     * Builds a new bill screen instead of navigating, so it shows the server's current state, and
     * returns once the view `shows` is visible.
     */
    private RepayMainActivity bill(int shows) throws Exception {
        RepayMainActivity repay = Robolectric.buildActivity(RepayMainActivity.class).setup().get();
        TestEnv.settle(shown(repay, shows));
        return repay;
    }

    @Test
    public void repayTheBillFromMine() throws Exception {
        tap(main, R.id.ctv_btm_nav_3);
        tap(main, R.id.txt_repay);
        // No bill exists yet, so the screen should show its no-loan panel, whose button leads to
        // LoanEditActivity.
        RepayMainActivity noLoan = TestEnv.follow(main, RepayMainActivity.class);
        TestEnv.settle(shown(noLoan, R.id.lly_no_loan));
        tap(noLoan, R.id.btn_to_loan);
        assertNotNull(TestEnv.next(noLoan, LoanEditActivity.class));

        // Amounts are in fen: principal 20000 is "¥ 200.00" and 1500 is "¥ 15.00", so the due
        // total is 215.00.
        server.bill(MOBILE, 20000, 3, 1500);
        final RepayMainActivity repay = bill(R.id.sv_repay);
        assertEquals("215.00", text(repay, R.id.txt_need_repay_amount));
        assertEquals("已逾期", text(repay, R.id.txt_status));
        assertEquals("215.00元", text(repay, R.id.txt_overdue_amount));
        // With the whole amount overdue, the stage link is hidden, and tapping the stage row only
        // shows the "暂无可分期金额" toast.
        assertEquals(View.GONE, repay.findViewById(R.id.txt_to_stage).getVisibility());
        tap(repay, R.id.lly_able_to_stage);
        assertEquals("暂无可分期金额", ShadowToast.getTextOfLatestToast());

        tap(repay, R.id.rly_overdue);
        OvdActivity ovd = TestEnv.follow(repay, OvdActivity.class);
        assertEquals("¥ 200.00", text(ovd, R.id.txt_ovd_return_prin));
        assertEquals("¥ 15.00", text(ovd, R.id.txt_ovd_fee));
        assertEquals("¥ 215.00", text(ovd, R.id.txt_total));

        // Confirm asks "还款215.00元". Its OK button must lead to a fragment tagged pwd_dialog before
        // the newest dialog's OK is pressed.
        tap(repay, R.id.txt_repay_now);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("还款215.00元", ((TextView) ask.findViewById(R.id.tv_msg)).getText().toString());
        ask.findViewById(R.id.tv_ok).performClick();
        TestEnv.settle(new Callable<Boolean>() {
            public Boolean call() {
                return repay.getSupportFragmentManager().findFragmentByTag("pwd_dialog") != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(true, repay.isFinishing());

        // The bad address makes the next load fail, so lly_no_network shows. If the property was
        // unset, url is null and the restoring setProperty throws NullPointerException.
        String url = System.getProperty(WalletServer.PROPERTY);
        System.setProperty(WalletServer.PROPERTY, "http://127.0.0.1:1/");
        RepayMainActivity paid = bill(R.id.lly_no_network);
        // Restored after the failed load and before refresh, so the refresh reaches the real
        // server.
        System.setProperty(WalletServer.PROPERTY, url);
        tap(paid, R.id.btn_refresh);
        TestEnv.settle(shown(paid, R.id.lly_repay_done));
        assertEquals("本期账单已还清", text(paid, R.id.txt_repay_done));
    }

    @Test
    public void instalmentsFromTheBillAndHome() throws Exception {
        // A 1000.00 bill with nothing overdue, so all of it can be staged.
        server.bill(MOBILE, 100000, 0, 0);
        tap(main, R.id.lly_repay_record);
        final RepayMainActivity repay = TestEnv.follow(main, RepayMainActivity.class);
        TestEnv.settle(shown(repay, R.id.sv_repay));
        tap(repay, R.id.lly_able_to_stage);
        final ApplyInstalActivity instal = TestEnv.follow(repay, ApplyInstalActivity.class);
        // 100000 fen is 1000.00. Split over 3 terms it is 333.33, and over 12 terms it is 83.33,
        // both cut to two decimals.
        assertEquals("1000.00元", text(instal, R.id.txt_instal_amount));
        assertEquals("333.33元×3期", text(instal, R.id.txt_repay_amount_3));
        assertEquals("83.33元×12期", text(instal, R.id.txt_repay_amount_12));
        tap(instal, R.id.btn_confirm);
        // Confirming before a term is picked only gives a toast.
        assertEquals("请选择分期期数", ShadowToast.getTextOfLatestToast());
        tap(instal, R.id.rly_6);
        // Picking 6 shows its tick and hides the tick on 3.
        assertEquals(View.VISIBLE, instal.findViewById(R.id.img_select_6).getVisibility());
        assertEquals(View.GONE, instal.findViewById(R.id.img_select_3).getVisibility());
        tap(instal, R.id.btn_confirm);
        TestEnv.settle(new Callable<Boolean>() {
            public Boolean call() {
                return instal.isFinishing();
            }
        });

        // the bill shows the staged amount; a tap lists last month's instalments
        RepayMainActivity staged = bill(R.id.sv_repay);
        assertEquals("1000.00元", text(staged, R.id.txt_stage_done_amount));
        tap(staged, R.id.txt_stage_done_amount);
        final InstalRecordActivity records = TestEnv.follow(staged, InstalRecordActivity.class);
        TestEnv.settle(new Callable<Boolean>() {
            public Boolean call() {
                // The condition is that the view exists in the tree, not that it is visible.
                return records.findViewById(R.id.txt_instal_record_amount) != null;
            }
        });
        assertEquals("1000.00元", text(records, R.id.txt_instal_record_amount));
        // "6期" matches the 6 terms picked above.
        assertEquals("6期", text(records, R.id.txt_instal_record_status));

        tap(main, R.id.lly_inst_record);
        ApplyInstalActivity none = TestEnv.follow(main, ApplyInstalActivity.class);
        TestEnv.settle(shown(none, R.id.sv_root));
        // After the whole bill was staged, home's instalment entry finds nothing left to stage and
        // hides the term list.
        assertEquals("暂无可分期金额", text(none, R.id.txt_instal_amount));
        assertEquals(View.GONE, none.findViewById(R.id.lly_stages).getVisibility());
    }

    /** A screen that asks for a new pay password and keeps the one confirmed. */
    public static class PayPwdHost extends FragmentActivity implements PwdDialogFragment.PwdClickListener {
        /**
         * Last value passed to pwdListener; null until the dialog reports one.
         */
        String pwd;

        @Override
        public void pwdListener(String pwd) {
            this.pwd = pwd;
        }
    }

    @Test
    public void payPasswordComesOnlyFromTheAppsKeyboardAndSurvivesRotation() throws Exception {
        ActivityController<PayPwdHost> screen = Robolectric.buildActivity(PayPwdHost.class).setup();
        PwdDialogFragment.newInstance(screen.get()).show(screen.get().getSupportFragmentManager(), "pay_pwd");
        Dialog dialog = TestEnv.dialog(screen.get(), "pay_pwd");
        // A keyboard-info broadcast sent from another app, via TestEnv.otherApp, must leave the
        // prompt asking for a 6-digit password.
        TestEnv.otherApp().sendBroadcast(new Intent("com.melvitix.powerenter.action.Send_msg")
                .putExtra("PEKbdInfo", "kbdchanged").putExtra("length", 6));
        ShadowLooper.idleMainLooper();
        assertEquals("请设置6位数字支付密码", ((TextView) dialog.findViewById(R.id.txt_prompt)).getText().toString());

        // recreate() rebuilds the activity as a rotation would, so the dialog must be looked up
        // again on the new instance.
        PayPwdHost rotated = screen.recreate().get();
        dialog = TestEnv.dialog(rotated, "pay_pwd");
        PEEditText edit = (PEEditText) dialog.findViewById(R.id.edt_password);
        // The password is typed twice, once to enter and once to confirm. The host receives its
        // MD5 hash from PEJNILib, not the digits.
        TestEnv.type(rotated, edit, "246810");
        TestEnv.type(rotated, edit, "246810");
        assertEquals(PEJNILib.getTextMD5Hash("246810"), rotated.pwd);
        assertFalse(dialog.isShowing());
    }
}
