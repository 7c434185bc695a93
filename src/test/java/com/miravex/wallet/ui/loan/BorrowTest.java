/*
 * Walks one cash loan from the home screen to the commit result against a local WalletServer. The
 * test logs in, gives the user a debit card and an approved limit, waits for the home screen to
 * store that limit, and then steps through the edit, repayment plan, confirm, card pick and result
 * screens. Each screen is reached by following a start intent that TestEnv captures, and wheel
 * picks go through tagged dialogs. The checks cover the amount and stage input errors and the
 * totals derived from amount, stages and monthly rate.
 */
package com.miravex.wallet.ui.loan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.ui.card.MyRepayCardActivity;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.ui.paypwd.AlterGPwdActivity;
import com.miravex.wallet.view.wheel.widget.views.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BorrowTest {

    private static final String MOBILE = "13800000001";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click runs the work the click posts, so a toast or started activity can be
     * checked right away.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Turns the wheel picker the screen shows under this tag to this row and confirms. */
    private static void pick(FragmentActivity host, String tag, int row) throws Exception {
        Dialog dlg = TestEnv.dialog(host, tag);
        TestEnv.dragWheel((WheelView) dlg.findViewById(R.id.wv_text), row);
        dlg.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void borrowAllFromHome() throws Exception {
        final WalletServer server = TestEnv.start();
        TestEnv.login(server, MOBILE, "abc12345");
        server.debitCard(MOBILE, "6222020200112233445", "中国工商银行");
        // The limit is given in hundredths: 2000000 shows as 20000 on the edit screen.
        server.approve(MOBILE, 2000000);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the home screen has written the limit to preferences before tapping cash, so
        // the edit screen starts with it.
        TestEnv.settle(new Callable<Boolean>() {
            public Boolean call() {
                return "2000000".equals(PreferenceKit.getString(main, "maxLoanAmount"));
            }
        });
        tap(main, R.id.lly_cash);
        final LoanEditActivity edit = TestEnv.follow(main, LoanEditActivity.class);
        // Opening the edit screen also queues a start of the gesture-password screen.
        assertNotNull(TestEnv.next(edit, AlterGPwdActivity.class));
        TestEnv.settle(new Callable<Boolean>() {
            public Boolean call() {
                return text(edit, R.id.txt_stages_time).length() > 0;
            }
        });
        // The defaults are 3 stages and a 0.6% monthly rate.
        assertEquals("最高可借20000元", text(edit, R.id.txt_max_loan_amount));
        assertEquals("3期", text(edit, R.id.txt_stages_time));
        assertEquals("月费率0.6%", text(edit, R.id.txt_month_interest));
        tap(edit, R.id.txt_repayment_plan);
        // With no amount typed, the plan does not open and a toast asks for stages and an amount.
        assertEquals("请选择分期,输入金额", ShadowToast.getTextOfLatestToast());
        // 400 is under the 500 minimum, and 20001 below is one over the 20000 limit.
        type(edit, R.id.et_amount, "400");
        tap(edit, R.id.btn_confirm_loan_edit);
        assertEquals("您的取现金额小于500", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_amount, "20001");
        tap(edit, R.id.btn_confirm_loan_edit);
        assertEquals("取现金额不能超过最高可借金额", ShadowToast.getTextOfLatestToast());

        // Borrow-all fills in the whole limit, 20000.
        tap(edit, R.id.txt_loan_all);
        assertEquals("20000", text(edit, R.id.et_amount));
        tap(edit, R.id.txt_stages_time);
        pick(edit, "stage_dlg", 1);
        assertEquals("6期", text(edit, R.id.txt_stages_time));
        tap(edit, R.id.txt_repayment_plan);
        LoanCalculatorActivity plan = TestEnv.follow(edit, LoanCalculatorActivity.class);
        // 20000 × 0.6% × 6 = 720 in fees, so 20720.00 in all.
        assertEquals("分6期，共需还款20720.00元", text(plan, R.id.txt_prompt));
        // The plan list holds at least one row for each of the 6 stages.
        assertTrue(((ViewGroup) plan.findViewById(R.id.lly_list)).getChildCount() >= 6);

        tap(edit, R.id.btn_confirm_loan_edit);
        final LoanConfirmActivity confirm = TestEnv.follow(edit, LoanConfirmActivity.class);
        TestEnv.settle(new Callable<Boolean>() {
            public Boolean call() {
                return text(confirm, R.id.txt_bank_card_num).length() > 0;
            }
        });
        assertEquals("20000.00", text(confirm, R.id.txt_amount));
        assertEquals("720.00", text(confirm, R.id.txt_total_interest));
        // The first repayment is 20720 / 6 = 3453.33 after rounding.
        assertTrue(text(confirm, R.id.txt_first_repay).startsWith("首次还款3453.33元 "));
        assertEquals("6期", text(confirm, R.id.txt_stages_time));
        // The purpose keeps its default until row 0 of the purpose wheel is picked.
        assertEquals("日常消费", text(confirm, R.id.txt_loan_purpose));
        assertEquals("中国工商银行", text(confirm, R.id.txt_bank_name));
        // The label is the tail prefix plus the card's last four digits, 3445.
        assertEquals("尾号3445", text(confirm, R.id.txt_bank_card_num));
        tap(confirm, R.id.txt_loan_purpose);
        pick(confirm, "comUseTypeDlg", 0);
        assertEquals("装修", text(confirm, R.id.txt_loan_purpose));
        tap(confirm, R.id.txt_bank_card_num);
        Intent toCard = TestEnv.next(confirm, MyRepayCardActivity.class);
        // The card screen is built from the captured intent, so it gets the same extras.
        MyRepayCardActivity card = Robolectric.buildActivity(MyRepayCardActivity.class, toCard).setup().get();
        assertEquals("6222020200112233445", text(card, R.id.txt_card_num));
        tap(card, R.id.lly_card);
        assertTrue(card.isFinishing());
        // Hands the card screen's result back to the confirm screen as onActivityResult would.
        // Picking the same card leaves the same tail.
        shadowOf(confirm).receiveResult(toCard, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals("尾号3445", text(confirm, R.id.txt_bank_card_num));

        tap(confirm, R.id.btn_confirm);
        // Confirming needs an SMS code first.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(confirm, R.id.btn_send_captcha);
        // Polls until the server has recorded a code for this mobile.
        TestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.lastSmsCode(MOBILE) != null;
            }
        });
        type(confirm, R.id.edt_captcha, server.lastSmsCode(MOBILE));
        tap(confirm, R.id.btn_confirm);
        LoanCommitResultActivity result = TestEnv.follow(confirm, LoanCommitResultActivity.class);
        assertEquals("20000.00", text(result, R.id.txt_amount));
        // The right-hand title action returns home on tab 0 with a request to refresh the amount.
        result.onRightClick();
        Intent home = TestEnv.next(result, MainActivity.class);
        assertEquals(0, home.getIntExtra("show_tab", -1));
        assertTrue(home.getBooleanExtra("refreshAmount", false));
    }
}
