/*
 * Exercises the credit application screen against a local wallet server, with the device's inputs
 * replaced. A contacts provider supplies a fixed address book and the location manager reports a
 * fixed position. The form is then filled through clicks, wheel drags, typed text and contact
 * picks. The first test reads back what the server received and follows the confirm dialog to the
 * home screen. The second switches the GPS provider off and then on from a second thread and
 * checks the overlay. The helpers at the end act on the activity field, so each test must set it
 * first.
 */
package com.miravex.wallet.ui.activate;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.base.util.MultiPartUtil;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.net.resp.BindDebitCardResponse;
import com.miravex.wallet.net.rx.ServiceExec;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.dlg.ConfirmDialog;
import com.miravex.wallet.view.wheel.widget.views.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyCreditActivityTest {

    /**
     * One customer's mobile, identity number and card, used for login, for card binding and in the
     * expected application.
     */
    private static final String MOBILE = "13800000039";
    private static final String ID = "110101199001011234";
    private static final String CARD = "6217000010001234567";
    private WalletServer server;
    private ApplyCreditActivity activity;

    /** The phone's address book: one data row per person (contact id, name, number, city of the address). */
    public static class Contacts extends ContentProvider {
        /**
         * Column order of each PEOPLE row; query finds projected columns by name in this list.
         */
        static final List<String> COLUMNS = Arrays.asList(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER,
                StructuredPostal.CITY);
        /**
         * Three rows, so the contact list shows three items; two share a city, matching the city
         * count of 2 expected below, and the first number contains spaces that the sent phone
         * number lacks.
         */
        static final String[][] PEOPLE = {{"1", "李四", "138 0000 0001", "北京"}, {"2", "王五", "13900000002", "上海"},
                {"3", "赵六", "13700000003", "北京"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns come from the caller's projection; uri, selection, arguments and sort order
            // are ignored, so every query returns all three people.
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] p : PEOPLE) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    // Each cell is copied from the column found by name; a projected column
                    // missing from COLUMNS gives index -1 and throws, and a null projection throws
                    // before any row is added.
                    row[i] = p[COLUMNS.indexOf(projection[i])];
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the framework the provider loaded; the remaining operations are
            // no-ops.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        // Each test assigns server in its first line.
        server.stop();
    }

    @Test
    public void fillsTheFormUploadsTheImagesAppliesAndHomeShowsTheReview() throws Exception {
        // Fresh server and static state, then a logged-in customer whose identity fields are
        // stored as the earlier screens would store them.
        server = TestEnv.start();
        User user = TestEnv.login(server, MOBILE, "pwd123456");
        user.setIdCardNum(ID);
        user.setUserName("张三");
        user.setIdNoStartDate("2015-01-01");
        user.setIdNoDeadlineDate("2099-12-31");
        UserCenter.getInstance().insertOrUpdate(user);
        // The server must already hold the bound card that the form refers to.
        bindCard(user);
        for (String image : new String[]{"03", "70", "40"}) {
            // charAt yields a char widened to its code ('0' is 48, '7' is 55, '4' is 52), so the
            // three saved images differ in colour.
            MultiPartUtil.savaBitmap(image + ".jpg", ShotIdCardActivityTest.photo(image.charAt(0)));
        }
        Context app = RuntimeEnvironment.getApplication();
        // Phone state, location and contacts are granted up front, so no permission request
        // interrupts the form.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CONTACTS);
        // Registered under the contacts authority, so the app's address-book queries reach
        // Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.15);
        // A network fix at latitude 30.25 and longitude 120.15; these are the values expected in
        // the sent application.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        // The extras carry the card and bank chosen on the previous screen, and the card number
        // comes back as debitCardNo.
        Intent intent = new Intent(app, ApplyCreditActivity.class).putExtra("debitCardNo", CARD)
                .putExtra("openBankId", "0104").putExtra("openBank", "中国银行").putExtra("prov", "广东省")
                .putExtra("city", "深圳市");
        activity = Robolectric.buildActivity(ApplyCreditActivity.class, intent).setup().get();
        // An empty form fails on its first check, the living city.
        click(R.id.btn_confirm);
        assertEquals("请选择居住城市", ShadowToast.getTextOfLatestToast());

        click(R.id.txt_live_city);
        Dialog area = TestEnv.dialog(activity, "liveCity");
        // Row 2 of the province wheel and row 1 of the county wheel; the city wheel keeps its row,
        // which gives the three-part text checked next.
        TestEnv.dragWheel((WheelView) area.findViewById(R.id.wv_province), 2);
        TestEnv.dragWheel((WheelView) area.findViewById(R.id.wv_county), 1);
        area.findViewById(R.id.btn_area_sure).performClick();
        assertEquals("浙江省 杭州市 滨江区", text(R.id.txt_live_city));
        click(R.id.txt_work_city);
        // Confirmed without dragging, so the first row of each wheel is used.
        TestEnv.dialog(activity, "workCity").findViewById(R.id.btn_area_sure).performClick();
        assertEquals("北京市 北京市 东城区", text(R.id.txt_work_city));
        // Text is set directly; these fields open no keyboard.
        type(R.id.edt_live_city, "文三路90号");
        type(R.id.edt_work_city, "建国路1号");
        type(R.id.edt_company_name, "北京某某科技有限公司");
        type(R.id.edt_area_code, "010");
        type(R.id.edt_company_tel, "88886666");

        click(R.id.txt_income);
        Dialog incomes = TestEnv.dialog(activity, "income_dlg");
        // Row 3 of the income wheel.
        TestEnv.dragWheel((WheelView) incomes.findViewById(R.id.wv_text), 3);
        incomes.findViewById(R.id.btn_sure).performClick();
        assertEquals("10000元以上", text(R.id.txt_income));

        // Rows 0, 1 and 2 of the contact list go to the family, worker and friend fields in turn.
        pickContact(R.id.txt_family, 0);
        pickContact(R.id.txt_worker, 1);
        pickContact(R.id.txt_friend, 2);
        // The number is stored without the spaces it has in the address book.
        assertEquals("13800000001", text(R.id.txt_family));
        // Picking for the worker also fills the worker name field.
        assertEquals("王五", text(R.id.edt_worker));

        click(R.id.btn_confirm);
        final Dialog[] done = new Dialog[1];
        // Scans every dialog shown so far and keeps the last ConfirmDialog still on screen; settle
        // advances the clock until it appears, since it follows the upload.
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    done[0] = d instanceof ConfirmDialog && d.isShowing() ? d : done[0];
                }
                return done[0] != null;
            }
        });
        // The fields the server received for this mobile.
        Map<String, String> sent = server.application(MOBILE);
        assertEquals(Arrays.asList("浙江省", "杭州市", "滨江区", "文三路90号", "北京市", "东城区", "北京某某科技有限公司"),
                Arrays.asList(sent.get("homeAddr1"), sent.get("homeAddr2"), sent.get("homeAddr3"),
                        sent.get("homeAddr4"), sent.get("unitAddr1"), sent.get("unitAddr3"), sent.get("jobUnit")));
        assertEquals(Arrays.asList("李四", "13800000001", "王五", "13900000002", "赵六", "13700000003"),
                Arrays.asList(sent.get("contactName1"), sent.get("contactPhone1"), sent.get("contactName2"),
                        sent.get("contactPhone2"), sent.get("contactName3"), sent.get("contactPhone3")));
        // Three contacts are read, two of them in the same city; the simulated position is sent as
        // text.
        assertEquals(Arrays.asList("3", "2", "10000元以上", "120.15", "30.25", "北京市", CARD),
                Arrays.asList(sent.get("addressBookNumber"), sent.get("addressBookNumberCity"), sent.get("income"),
                        sent.get("longitude"), sent.get("latitude"), sent.get("geoCity"), sent.get("debitCardNo")));
        // Only the fingerprint's length is fixed; its content is not checked.
        assertEquals(64, sent.get("deviceFingerprint").length());

        // Confirming the result dialog leads to the home screen.
        done[0].findViewById(R.id.tv_ok).performClick();
        Intent main = TestEnv.started(activity, MainActivity.class);
        // The home screen is asked to refresh the amount.
        assertTrue(main.getBooleanExtra("refreshAmount", false));
        final Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // settle advances the clock, so the home screen's delayed loading runs until the review
        // prompt shows.
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView prompt = (TextView) home.findViewById(R.id.txt_prompt_1_apply_result);
                return prompt != null && prompt.isShown() && "资料加急审核中".equals(prompt.getText().toString());
            }
        });
    }

    @Test
    public void gpsTurnedOffAndOnInTheSettingsShowsAndHidesTheOverlay() throws Exception {
        server = TestEnv.start();
        activity = Robolectric.buildActivity(ApplyCreditActivity.class).setup().get();
        final Throwable[] thrown = new Throwable[1];
        // Off first, then on, each checked before the next change.
        for (final boolean on : new boolean[]{false, true}) {
            // the settings change reaches the screen's observer on a binder thread
            Thread binder = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The provider change is made off the main thread, as the system's
                        // notifier would make it.
                        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
                    } catch (Throwable t) {
                        // An error on this thread would not fail the test, so it is kept for the
                        // assertion after join.
                        thrown[0] = t;
                    }
                }
            });
            binder.start();
            // join makes sure the change is done before the looper runs.
            binder.join();
            // Runs the observer's work posted to the main thread.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertNull(thrown[0]);
            // With GPS off the overlay shows; with it on, the overlay is hidden.
            assertEquals(on ? View.GONE : View.VISIBLE, activity.findViewById(R.id.ll_interupt).getVisibility());
        }
    }

    /** The card the previous screen bound. */
    private void bindCard(User u) throws Exception {
        // The Rx reply is captured in an array; waitFor idles the main looper until it arrives, so
        // the card is bound before the form opens.
        final BindDebitCardResponse[] reply = new BindDebitCardResponse[1];
        ServiceExec.getInstance().bindDebitCard(u.getCustomerId(), "0101", "", ID, "张三", MOBILE, CARD, "中国银行",
                "0104", "广东省", "深圳市", "0", "").subscribe(new Action1<BindDebitCardResponse>() {
            @Override
            public void call(BindDebitCardResponse r) {
                reply[0] = r;
            }
        });
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
    }

    private void pickContact(int field, int row) {
        click(field);
        // The click records a start of the contacts screen, which is built from that intent here.
        Intent pick = TestEnv.next(activity, ContactsActivity.class);
        Activity contacts = Robolectric.buildActivity(ContactsActivity.class, pick).setup().get();
        ListView list = (ListView) contacts.findViewById(R.id.lv_contacts);
        // One item per provider row.
        assertEquals(3, list.getAdapter().getCount());
        // Position and id are both the row number.
        list.performItemClick(null, row, row);
        // Hands the contacts screen's result back to the form, as the system does once that screen
        // finishes.
        shadowOf(activity).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
    }

    private void click(int id) {
        // Idling first runs the runnable that re-enables click debouncing, so a later click on the
        // same screen is not dropped.
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        // The text currently shown in that view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
