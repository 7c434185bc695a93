/*
 * Robolectric tests for the gesture-password screens, driven by fake finger strokes. The covered
 * paths are setting a pattern right after login, changing it from the mine tab, checking it when
 * the app comes back to the foreground, and the forgotten-pattern link. Every test starts through
 * main(), which brings up the fake server, logs a user in with a given stored pattern and sets up
 * MainActivity. draw() turns a list of cell numbers into one touch stroke. Each assertion then
 * reads the prompt text, the latest toast or the saved user.
 */
package com.miravex.wallet.ui.paypwd;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.gesture.LockPatternView;
import com.miravex.wallet.ui.login.InputMobileActivity;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.user.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Draws patterns across the LockPatternView's cells (1-9, row by row) as a finger does. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    /**
     * A cell number n maps to column (n-1)%3 and row (n-1)/3, and the 0.5 moves the touch to the
     * centre of that cell. For example, cell 6 is column 2 and row 1, so x = 2.5*width/3 and y =
     * 1.5*height/3. The first cell gets ACTION_DOWN and the rest get ACTION_MOVE, all with the
     * same timestamp.
     */
    private static void draw(Activity a, int... cells) {
        LockPatternView v = (LockPatternView) a.findViewById(R.id.lock_pattern);
        long t = SystemClock.uptimeMillis();
        // x and y are declared outside the loop so the closing ACTION_UP lands on the last cell
        // drawn. With no cells, only an UP at (0,0) is sent.
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = ((cells[i] - 1) % 3 + 0.5f) * v.getWidth() / 3;
            y = ((cells[i] - 1) / 3 + 0.5f) * v.getHeight() / 3;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs whatever the view posted in reply to the stroke, so the
        // prompt and toast are current before the caller asserts on them.
        ShadowLooper.idleMainLooper();
    }

    private static String prompt(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_prompt)).getText().toString();
    }

    /**
     * The user is saved through UserCenter with the given pattern before MainActivity is set up,
     * so every screen started afterwards reads that pattern.
     */
    private static ActivityController<MainActivity> main(String gesture) throws Exception {
        WalletServer server = TestEnv.start();
        User user = TestEnv.login(server, "13800000001", "abc12345");
        user.setGesturePassword(gesture);
        UserCenter.getInstance().insertOrUpdate(user);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // getNextStartedActivity removes one intent from the queue on each call. Draining the
        // queue this way means later lookups see only screens started after this point.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
        }
        return main;
    }

    @Test
    public void setAfterLoginDrawnTwice() throws Exception {
        // An empty pattern stands for a user who has not set one yet.
        main("");
        // With the "mode" extra set to 1, the screen asks for a new pattern straight away, without
        // asking for the old one.
        AlterGPwdActivity a = Robolectric.buildActivity(AlterGPwdActivity.class,
                new Intent().putExtra("mode", 1)).setup().get();
        assertEquals("请绘制手势密码", prompt(a));
        // Three cells are fewer than the required four, so the stroke is refused with a toast and
        // the screen stays on its first step.
        draw(a, 1, 2, 3);
        assertEquals("至少连接4个点，请重新绘制", ShadowToast.getTextOfLatestToast());
        draw(a, 1, 2, 3, 6);
        assertEquals("请再次绘制手势密码", prompt(a));
        // A second stroke that differs from the first gives the mismatch toast. The next stroke of
        // 1-2-3-6 still completes, so the first pattern is kept across the mismatch.
        draw(a, 1, 2, 3, 5);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        draw(a, 1, 2, 3, 6);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The saved pattern is the cell numbers joined in drawing order, so 1-2-3-6 is stored as
        // "1236".
        assertEquals("1236", UserCenter.getInstance().loadUserFromDB("13800000001").getGesturePassword());
    }

    @Test
    public void changeFromMineTabOldOneFirst() throws Exception {
        MainActivity main = main("1236").get();
        main.clickMenuTab3();
        // Idling after switching tabs lets the tab's views exist before the gesture entry is
        // looked up.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.txt_gesture_mine).performClick();
        AlterGPwdActivity a = TestEnv.follow(main, AlterGPwdActivity.class);
        assertEquals("请绘制原手势密码", prompt(a));
        draw(a, 1, 4, 7, 8);
        // One wrong old pattern leaves 4 tries, which means five tries are allowed in all.
        assertEquals("手势密码错误，还可以再输入4次", ShadowToast.getTextOfLatestToast());
        draw(a, 1, 2, 3, 6);
        assertEquals("请绘制手势密码", prompt(a));
        // With the old pattern accepted, two equal strokes set and confirm the new pattern.
        draw(a, 7, 8, 9, 6);
        draw(a, 7, 8, 9, 6);
        assertTrue(a.isFinishing());
        assertEquals("7896", UserCenter.getInstance().getUser().getGesturePassword());
    }

    @Test
    public void checkedBackInFrontFiveWrongLogOut() throws Exception {
        ActivityController<MainActivity> main = main("1236");
        // The faked process list reports the app as cached while MainActivity stops and as
        // foreground when it restarts. The test then expects the restart to open
        // CheckGPwdActivity.
        ActivityManager am = (ActivityManager) main.get().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(
                main.get().getPackageName(), 1, null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(app));
        main.pause().stop();
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        main.restart().start().resume();
        CheckGPwdActivity check = TestEnv.follow(main.get(), CheckGPwdActivity.class);
        // A stroke that is too short is refused without using a try: the next wrong stroke still
        // reports 4 left.
        draw(check, 5, 6, 9);
        assertEquals("至少连接4个点，请重新绘制", ShadowToast.getTextOfLatestToast());
        draw(check, 1, 2, 3, 5);
        assertEquals("手势密码错误，还可以再输入4次", ShadowToast.getTextOfLatestToast());
        draw(check, 1, 2, 3, 6);
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());

        // A screen built fresh takes five wrong strokes to reach the too-many-errors toast, which
        // also logs the user out.
        check = Robolectric.buildActivity(CheckGPwdActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            draw(check, 1, 2, 3, 5);
        }
        assertEquals("手势密码错误次数过多，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserCenter.getInstance().isLogin());
        // The intent the check screen started is handed to MainActivity as a new intent. In
        // response, main opens the mobile-number login and finishes.
        main.newIntent(TestEnv.next(check, MainActivity.class));
        assertNotNull(TestEnv.next(main.get(), InputMobileActivity.class));
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void forgottenClearsAndLogsOut() throws Exception {
        main("1236");
        CheckGPwdActivity check = Robolectric.buildActivity(CheckGPwdActivity.class).setup().get();
        ArrayList<View> link = new ArrayList<View>();
        // The link is found by its visible text. link.get(0) throws if no view carries that text.
        check.getWindow().getDecorView().findViewsWithText(link, "忘记手势密码", View.FIND_VIEWS_WITH_TEXT);
        link.get(0).performClick();
        assertFalse(UserCenter.getInstance().isLogin());
        // Forgetting the pattern clears it to an empty string in the database, and the check
        // screen starts MainActivity with is_logout set to true.
        assertEquals("", UserCenter.getInstance().loadUserFromDB("13800000001").getGesturePassword());
        assertTrue(TestEnv.next(check, MainActivity.class).getBooleanExtra("is_logout", false));
    }
}
