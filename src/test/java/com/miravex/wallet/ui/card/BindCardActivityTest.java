/*
 * Drives the bank-card binding screen under Robolectric against a local WalletServer that TestEnv
 * starts and logs into. The first test fills in the card number and picks a bank and an area on
 * wheel dialogs. It then confirms twice. As an ordinary user, confirm opens the credit application
 * screen with the chosen values as extras. After the server white-lists the user's ID number,
 * confirm runs through two dialogs back home and the server records the application. The second
 * test checks that an open area dialog survives recreation of the activity and still writes into
 * the new screen.
 */
package com.miravex.wallet.ui.card;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.bean.City;
import com.miravex.wallet.bean.County;
import com.miravex.wallet.bean.Province;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.ui.activate.ApplyCreditActivity;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.dlg.AreaDialog;
import com.miravex.wallet.view.dlg.ConfirmDialog;
import com.miravex.wallet.view.dlg.YesOrNoDialog;
import com.miravex.wallet.view.wheel.widget.views.WheelView;

import org.junit.After;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindCardActivityTest {

    private static final String ID = "110101199001011234";
    private static final String CARD = "6217000010001234567";
    /**
     * Each test assigns this when it starts the server, and tearDown stops it, so a test must
     * assign it before anything can fail.
     */
    private WalletServer server;
    /**
     * Replaced after recreate so that later clicks and text reads reach the live screen.
     */
    private BindCardActivity activity;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void picksBankAndCityOnTheWheelsBindsAndAWhiteListUserApplies() throws Exception {
        server = TestEnv.start();
        User user = TestEnv.login(server, "13800000029", "pwd123456");
        // The ID number and name are stored on the logged-in user before the screen is built; they
        // are the same values later passed to whiteUser.
        user.setIdCardNum(ID);
        user.setUserName("张三");
        UserCenter.getInstance().insertOrUpdate(user);
        activity = Robolectric.buildActivity(BindCardActivity.class).setup().get();
        // Confirming with an empty card number only shows the enter-card-number toast.
        click(R.id.btn_confirm);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edt_card_num)).setText(CARD);

        click(R.id.txt_bank_name);
        Dialog banks = TestEnv.dialog(activity, "bank_dlg");
        // Row 2 of the bank wheel gives the bank whose name and bank id 0104 later reach the apply
        // intent.
        TestEnv.dragWheel((WheelView) banks.findViewById(R.id.wv_text), 2);
        banks.findViewById(R.id.btn_sure).performClick();
        assertEquals("中国银行", text(R.id.txt_bank_name));

        click(R.id.txt_city);
        Dialog area = TestEnv.dialog(activity, "area_dlg");
        // Province row 3 and city row 1 give the label text: province and city joined by one
        // space.
        TestEnv.dragWheel((WheelView) area.findViewById(R.id.wv_province), 3);
        TestEnv.dragWheel((WheelView) area.findViewById(R.id.wv_city), 1);
        area.findViewById(R.id.btn_area_sure).performClick();
        assertEquals("广东省 深圳市", text(R.id.txt_city));
        // The picker offers no county, so scrolling the city hands back none
        click(R.id.txt_city);
        area = TestEnv.dialog(activity, "area_dlg");
        // Seeded with a non-null County, so the assertNull below proves the listener really ran
        // and was handed null.
        final County[] county = {new County()};
        ((AreaDialog) area).setAreaListener(new AreaDialog.OnAreaListener() {
            @Override
            public void onClick(Province province, City city, County picked) {
                county[0] = picked;
            }
        });
        // Turns only the city wheel, back to row 0, before confirming.
        TestEnv.dragWheel((WheelView) area.findViewById(R.id.wv_city), 0);
        area.findViewById(R.id.btn_area_sure).performClick();
        assertNull(county[0]);

        // With no white-list entry for this ID, confirm opens the credit application screen with
        // the card, bank id, bank name, province and city as extras.
        click(R.id.btn_confirm);
        Intent apply = TestEnv.started(activity, ApplyCreditActivity.class);
        assertEquals(CARD, apply.getStringExtra("debitCardNo"));
        assertEquals("0104", apply.getStringExtra("openBankId"));
        assertEquals("中国银行", apply.getStringExtra("openBank"));
        assertEquals("广东省", apply.getStringExtra("prov"));
        assertEquals("深圳市", apply.getStringExtra("city"));

        // Registers the ID with "A" and the same name. The next confirm then goes through a yes/no
        // dialog and a confirm dialog to MainActivity.
        server.whiteUser(ID, "A", "张三");
        click(R.id.btn_confirm);
        shown(YesOrNoDialog.class).findViewById(R.id.tv_ok).performClick();
        shown(ConfirmDialog.class).findViewById(R.id.tv_ok).performClick();
        assertTrue(TestEnv.started(activity, MainActivity.class).getBooleanExtra("refreshAmount", false));
        // Apply state 101 is what the user center holds after this path, and the server keeps the
        // application under the mobile number with the bound card.
        assertEquals(101, UserCenter.getInstance().getUser().getApplyState());
        assertEquals(CARD, server.application("13800000029").get("debitCardNo"));
    }

    @Test
    public void anAreaPickedAfterTheScreenIsRecreatedReachesIt() throws Exception {
        server = TestEnv.start();
        TestEnv.login(server, "13800000030", "pwd123456");
        // The controller is kept so that this same activity can be recreated, as on a
        // configuration change.
        ActivityController<BindCardActivity> screen = Robolectric.buildActivity(BindCardActivity.class).setup();
        activity = screen.get();
        click(R.id.txt_city);
        // Only waits until the area dialog is showing, so that it is open when the activity is
        // recreated.
        TestEnv.dialog(activity, "area_dlg");
        activity = screen.recreate().get();
        // The restored dialog is found again under its tag in the new activity. Confirming with
        // untouched wheels must update the recreated screen's label.
        TestEnv.dialog(activity, "area_dlg").findViewById(R.id.btn_area_sure).performClick();
        assertEquals("北京市 北京市", text(R.id.txt_city));
    }

    /** Clicks go through ButterKnife's debouncing, which lets one click a main-looper round through. */
    private void click(int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    /** The showing dialog of exactly this class, once it shows. */
    private Dialog shown(final Class<? extends Dialog> type) throws Exception {
        // A one-slot array, because the anonymous Callable can only write through an effectively
        // final holder.
        final Dialog[] found = new Dialog[1];
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares the exact class, so subclasses never match. If several dialogs match,
                // the last one in the list wins. settle keeps calling until this returns true.
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.getClass() == type && d.isShowing()) {
                        found[0] = d;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
