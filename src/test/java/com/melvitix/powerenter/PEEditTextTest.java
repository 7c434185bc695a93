/*
 * Drives the secure password field end to end under Robolectric. setUp puts a PEEditText limited
 * to six digits in a host activity and registers a receiver that records each length the keyboard
 * broadcasts. enter taps the field, builds the keyboard activity it asked to start, and taps keys
 * on that activity's GL surface. The tests compare the field's masked text, its length, the
 * broadcast lengths and its hashes. They also check that broadcasts from another app, or without
 * extras, leave the keyboard station at 0.
 */
package com.melvitix.powerenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.miravex.wallet.TestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PEEditTextTest {

    private Activity host;
    private PEEditText edit;
    /**
     * Every length carried by a keyboard-change broadcast, in arrival order; each test gets a new
     * instance, so the list starts empty.
     */
    private final List<Integer> lengths = new ArrayList<Integer>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it is showing before the
        // field is placed in it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        edit = new PEEditText(host);
        host.setContentView(edit);
        // The name keys the keyboard's messages and state, and maxLength 6 caps entry; the second
        // entry in the first test relies on that cap.
        PEEditTextAttrSet attr = new PEEditTextAttrSet();
        attr.name = "test-pwd";
        attr.softkbdType = 1;
        attr.maxLength = 6;
        edit.initialize(attr);
        // Registered on the host for the action the keyboard sends; other messages on that action
        // are ignored.
        host.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("kbdchanged".equals(intent.getStringExtra("PEKbdInfo"))) {
                    // A missing length is recorded as -1, which would fail the list assertions.
                    lengths.add(intent.getIntExtra("length", -1));
                }
            }
        }, new IntentFilter("com.melvitix.powerenter.action.Send_msg"));
    }

    @After
    public void tearDown() {
        // frees the native state kept under the keyboard's name
        edit.onDestroy();
    }

    /**
     * Down and up share one timestamp, so the pair reads as a quick tap.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Taps the field, then the digits and "done" on the numeric grid of a 300x800 surface. */
    private PEKbdActivity enter(String digits) {
        touch(edit, MotionEvent.ACTION_DOWN, 1, 1);
        touch(edit, MotionEvent.ACTION_UP, 1, 1);
        // Robolectric records the keyboard start instead of running it, and building from the
        // recorded intent keeps whatever extras the field put in.
        Intent open = shadowOf(host).getNextStartedActivity();
        PEKbdActivity kbd = Robolectric.buildActivity(PEKbdActivity.class, open).setup().get();
        // Robolectric runs no GL thread, so report the surface as it would
        ReflectionHelpers.<GLSurfaceView.Renderer>getField(kbd, "PERenderer").onSurfaceChanged(null, 300, 800);
        View gl = ReflectionHelpers.getField(kbd, "glView");
        for (char c : (digits + "D").toCharArray()) {
            // Digits 1 to 9 map to keys 0 to 8, 0 maps to key 10, and the appended D (done) maps
            // to key 11; key 9 is never touched here.
            int key = c == 'D' ? 11 : c == '0' ? 10 : c - '1';
            // Keys form a 3-column, 4-row grid in the bottom 300 pixels, each cell 100 by 75,
            // touched at its centre: digit 5 is key 4, so x = 1*100+50 = 150 and y = 500+1*75+37 =
            // 612, and done lands at (250, 762).
            float x = key % 3 * 100 + 50, y = 500 + key / 3 * 75 + 37;
            touch(gl, MotionEvent.ACTION_DOWN, x, y);
            touch(gl, MotionEvent.ACTION_UP, x, y);
        }
        // Runs the posted work so the broadcasts reach the receiver and the field before anything
        // is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        return kbd;
    }

    @Test
    public void entryOnTheKeyboardReachesTheFieldAndIsBroadcast() {
        PEKbdActivity kbd = enter("2580");
        // Tapping done finishes the keyboard activity.
        assertTrue(kbd.isFinishing());
        assertEquals(Arrays.asList(1, 2, 3, 4), lengths);
        assertEquals(4, edit.getLength());
        // One mask character per digit; the digits themselves are never shown.
        assertEquals("****", edit.getText().toString());
        assertEquals(0, edit.validity_check());

        enter("123");
        // Four kept digits plus three typed would make seven, but the field stops at six, so only
        // lengths 5 and 6 are added.
        assertEquals(6, edit.getLength());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), lengths);
    }

    @Test
    public void equalEntriesGiveEqualHashes() {
        enter("123456");
        String first = edit.getHash();
        // Clearing between entries makes each hash cover one six-digit entry instead of an
        // appended one.
        edit.clear();
        enter("123456");
        String again = edit.getHash();
        edit.clear();
        enter("123457");
        String other = edit.getHash();

        assertFalse(first.isEmpty());
        assertEquals(first, again);
        assertNotEquals(first, other);
        // Different arguments give different values for the same entry.
        assertNotEquals(edit.getValue("1"), edit.getValue("2"));
    }

    @Test
    public void onlyTheAppsOwnKeyboardMessagesDriveTheField() throws Exception {
        // A message naming this field, but sent from another app's context.
        TestEnv.otherApp().sendBroadcast(new Intent("com.melvitix.powerenter.action.Send_msg")
                .putExtra("PEKbdName", "test-pwd").putExtra("PEKbdInfo", "StartInfo"));
        // An intent with no extras at all, sent by the host itself.
        host.sendBroadcast(new Intent("com.melvitix.powerenter.action.Send_msg"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, edit.getkbdStation());

        touch(edit, MotionEvent.ACTION_DOWN, 1, 1);
        touch(edit, MotionEvent.ACTION_UP, 1, 1);
        Robolectric.buildActivity(PEKbdActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // Only the keyboard opened by tapping the field moves the station to 1.
        assertEquals(1, edit.getkbdStation());
    }
}
