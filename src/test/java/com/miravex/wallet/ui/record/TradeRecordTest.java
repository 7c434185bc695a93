/*
 * Robolectric tests of the trade and repayment record screens. The @Before method builds the
 * customer's history by calling ServiceExec directly, with call() waiting for each reply. The
 * first test opens records from home and covers paging, the detail screen, pull-to-refresh and a
 * till payment row. It then switches to the repayment tab and checks the tab survives recreation.
 * The second test builds three record screens directly from intents, with no screen starting them.
 * It also checks that amounts follow the default locale.
 */
package com.miravex.wallet.ui.record;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.net.rx.ServiceExec;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.ui.repay.InstalRecordActivity;
import com.miravex.wallet.view.layout.MySimpleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TradeRecordTest {

    private static final String MOBILE = "13800000003";
    private static final String CARD = "6222020200112233445";
    private WalletServer server;
    private User user;

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Sends one request as a screen does and waits for the reply. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Observable<T> request) throws Exception {
        // The reply is passed out through a one-slot array and then cast back to T. A request that
        // only errors never fills the slot. Because only an onNext action is given, RxJava 1
        // raises such errors as OnErrorNotImplementedException.
        final Object[] reply = new Object[1];
        request.subscribe(new Action1<T>() {
            public void call(T t) {
                reply[0] = t;
            }
        });
        TestEnv.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reply[0] != null;
            }
        });
        return (T) reply[0];
    }

    private void borrow(long fen) throws Exception {
        // A captcha is sent first so the server has an SMS code for applyCash to use.
        call(ServiceExec.getInstance().sendCaptchaCash(user.getCustomerId(), MOBILE));
        // The amount goes over in fen as a string. "3" sets the number of periods, which the list
        // later shows as 3 periods.
        call(ServiceExec.getInstance().applyCash(user.getCustomerId(), null, "" + fen, "3", "02",
                server.lastSmsCode(MOBILE), CARD, "中国工商银行"));
    }

    /** The list of a record screen (or of one tab's fragment view) once it shows this many records. */
    private static RecyclerView list(final View host, final int count) throws Exception {
        final RecyclerView list = (RecyclerView) host.findViewById(R.id.rv_list);
        TestEnv.settle(new Callable<Boolean>() {
            public Boolean call() {
                // getBasicItemCount is compared, not the RecyclerView item count, so a settled
                // list has exactly `count` records.
                return ((MySimpleAdapter) list.getAdapter()).getBasicItemCount() == count;
            }
        });
        return list;
    }

    /** An approved customer who has borrowed 100, 200 ... 1100 yuan in turn and repaid 123.45. */
    @Before
    public void customer() throws Exception {
        server = TestEnv.start();
        user = TestEnv.login(server, MOBILE, "abc12345");
        server.debitCard(MOBILE, CARD, "中国工商银行");
        server.approve(MOBILE, 2000000);
        for (int i = 1; i <= 11; i++) {
            // i * 10000 fen gives loans of 100, 200 ... 1100 yuan, with the newest being the
            // largest.
            borrow(i * 10000);
        }
        // "12345" fen is the 123.45 yuan repayment that the repayment tab shows.
        call(ServiceExec.getInstance().applyRepay(user.getCustomerId(), null, "12345"));
    }

    @Test
    public void spendingAndRepaymentsFromHome() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.settle(new Callable<Boolean>() {
            public Boolean call() {
                // The records entry is clicked only once home shows its amount prompt, meaning the
                // customer's data has loaded.
                return text(main.getWindow().getDecorView(), R.id.txt_amount_prompt).startsWith("可借");
            }
        });
        main.findViewById(R.id.lly_trans_record).performClick();
        ActivityController<TradeRecordActivity> shown = Robolectric.buildActivity(TradeRecordActivity.class,
                TestEnv.started(main, TradeRecordActivity.class)).setup();
        TradeRecordActivity records = shown.get();
        View spending = records.getSupportFragmentManager().findFragmentByTag("tab_1").getView();
        // The first page holds 10 of the 11 loans, newest first, so the top row is 1100.00.
        final RecyclerView rows = list(spending, 10);
        View first = rows.getChildAt(0);
        assertEquals("提现", text(first, R.id.txt_record_title));
        assertEquals("1100.00元", text(first, R.id.txt_record_amount));
        assertEquals("3期", text(first, R.id.txt_record_status));
        first.performClick();
        InstalDetailActivity detail = TestEnv.follow(records, InstalDetailActivity.class);
        assertEquals("1100.00", text(detail.getWindow().getDecorView(), R.id.txt_amount));
        assertEquals("3期", text(detail.getWindow().getDecorView(), R.id.txt_repay_plan));
        final TextView card = (TextView) detail.findViewById(R.id.txt_bank_card);
        TestEnv.settle(new Callable<Boolean>() {
            public Boolean call() {
                return card.getText().length() > 0;
            }
        });
        assertEquals("中国工商银行(3445)", card.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lly_use_type).getVisibility());
        assertEquals("旅游", text(detail.getWindow().getDecorView(), R.id.txt_use_type));

        // Scrolling to the last row loads the next page. The list then holds 11 records and
        // reports that there are no more.
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        list(spending, 11);
        assertFalse(((MySimpleAdapter) rows.getAdapter()).isHasMore());
        // After a new 500-yuan loan, refreshing from the top resets the list to one page of 10,
        // with the new loan first.
        borrow(50000);
        rows.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        pullToRefresh((ViewGroup) spending.findViewById(R.id.swipe_container));
        assertEquals("500.00元", text(list(spending, 10).getChildAt(0), R.id.txt_record_amount));
        server.qrOpened(MOBILE, "246810");
        // The QR number comes from loadQrCode with the saved token, and a till payment of 1250 fen
        // (12.50 yuan) is made with it.
        server.tillPay(call(ServiceExec.getInstance().loadQrCode(user.getCustomerId(),
                PreferenceKit.getString(records, "token"), "T1")).getQrNo(), 1250, "便利店");
        pullToRefresh((ViewGroup) spending.findViewById(R.id.swipe_container));
        TestEnv.settle(new Callable<Boolean>() {
            public Boolean call() {
                return text(rows.getChildAt(0), R.id.txt_record_amount).equals("12.50元");
            }
        });
        // The till payment row has no arrow, while the loan row under it keeps one.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.img_arrow).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.img_arrow).getVisibility());

        records.findViewById(R.id.tv_tab_2).performClick();
        ShadowLooper.idleMainLooper();
        View repayments = records.getSupportFragmentManager().findFragmentByTag("tab_2").getView();
        View row = list(repayments, 1).getChildAt(0);
        assertEquals("主动还款", text(row, R.id.txt_record_title));
        assertEquals("123.45元", text(row, R.id.txt_record_amount));

        // After recreation, the repayment tab is still checked and the tab cursor has an animation
        // set.
        records = shown.recreate().get();
        assertTrue(((CheckedTextView) records.findViewById(R.id.tv_tab_2)).isChecked());
        assertFalse(((CheckedTextView) records.findViewById(R.id.tv_tab_1)).isChecked());
        assertNotNull(records.findViewById(R.id.iv_cursor).getAnimation());
    }

    /** Drags the list down and draws the spinner's last frames (nothing draws frames here). */
    private static void pullToRefresh(ViewGroup swipe) {
        long t = SystemClock.uptimeMillis();
        // One gesture: DOWN at y = 100, twenty MOVEs from 110 to 680 in steps of 30, and UP at
        // 700, all at the same x.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 110; y <= 700; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
        for (int i = 0; i < swipe.getChildCount(); i++) {
            Animation spin = swipe.getChildAt(i).getAnimation();
            if (spin != null) {
                // Each child's running animation gets zero duration, so drawing can take it
                // straight to its end.
                spin.setDuration(0);
            }
        }
        // Drawing needs a canvas as large as the layout. createBitmap throws if either size is 0,
        // so the layout must have been measured.
        Canvas frame = new Canvas(Bitmap.createBitmap(swipe.getWidth(), swipe.getHeight(), Bitmap.Config.ARGB_8888));
        swipe.draw(frame);
        // The second draw steps the zero-length animations past their end, so the refresh finishes
        // and the list reloads.
        swipe.draw(frame);
    }

    @Test
    public void screensNothingStartsShowTheirData() throws Exception {
        // A bill of 100000 fen (1000 yuan) split into 6 periods gives the single instalment row of
        // 1000.00 yuan, 6 periods.
        server.bill(MOBILE, 100000, 0, 0);
        call(ServiceExec.getInstance().applyInstal(user.getCustomerId(), null, "202401", "6"));
        Intent month = new Intent().putExtra("billMonth", "202401");
        InstalRecordActivity instals = Robolectric.buildActivity(InstalRecordActivity.class, month).setup().get();
        View instal = list(instals.findViewById(R.id.contentFrame), 1).getChildAt(0);
        assertEquals("1000.00元", text(instal, R.id.txt_instal_record_amount));
        assertEquals("6期", text(instal, R.id.txt_instal_record_status));

        TradeRecordActivityNew repaid = Robolectric.buildActivity(TradeRecordActivityNew.class).setup().get();
        // TradeRecordActivityNew, built with no extras, lists only the 123.45 repayment.
        assertEquals("123.45元", text(list(repaid.findViewById(R.id.contentFrame), 1).getChildAt(0), R.id.txt_record_amount));

        // The detail screen formats loanAmount "500000" from fen as 5000.00, shows status "1" as
        // loan failed, and shows the card by its last four digits, 3445.
        Intent loan = new Intent().putExtra("loanAmount", "500000").putExtra("status", "1")
                .putExtra("bankName", "中国工商银行").putExtra("bankCardNum", CARD).putExtra("applyTime", "2024-01-05");
        TradeRecordDetailActivity detail = Robolectric.buildActivity(TradeRecordDetailActivity.class, loan).setup().get();
        View page = detail.getWindow().getDecorView();
        assertEquals("5000.00", text(page, R.id.txt_amount));
        assertEquals("放款失败", text(page, R.id.txt_status));
        assertEquals("中国工商银行(3445)", text(page, R.id.txt_bank_card));
        assertEquals(View.VISIBLE, page.findViewById(R.id.lly_line_3).getVisibility());

        Locale locale = Locale.getDefault();
        // Under a German default locale the amount is written with a decimal comma. The finally
        // block restores the previous locale so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            detail = Robolectric.buildActivity(TradeRecordDetailActivity.class, loan).setup().get();
            assertEquals("5000,00", text(detail.getWindow().getDecorView(), R.id.txt_amount));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
