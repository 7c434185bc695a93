/*
 * Tests the identity-card photo screen against a local wallet server. Each tap on a card side goes
 * through the captor activity, which reads the image file named by a system property. Before each
 * shot, the server is given the OCR result for that image's bytes. submitUntil presses confirm
 * until the expected prompt appears, so each form step is checked through the message that blocks
 * it. The first test runs from both photos through liveness to the card-binding screen; the second
 * holds the server's lock to catch the progress dialog and then gets the unclear-image refusal.
 */
package com.miravex.wallet.ui.activate;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.liveness.sample.idcard_captor.SampleIdcardCaptorActivity;
import com.cytalin.liveness.sample.liveness.SampleLivenessActivity;
import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.ui.card.BindCardActivity;
import com.miravex.wallet.user.UserCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShotIdCardActivityTest {

    /**
     * The full identity number; the first front photo is given only its first ten digits and is
     * refused.
     */
    private static final String ID = "110101199001011234";
    private WalletServer server;
    private ShotIdCardActivity activity;

    @After
    public void tearDown() {
        // shoot sets this property, and clearing it keeps it out of the next test.
        System.clearProperty("cytalin.idcard.image");
        server.stop();
    }

    @Test
    public void shootsBothSidesPassesLivenessAndMovesToBindCard() throws Exception {
        server = TestEnv.start();
        TestEnv.login(server, "13800000009", "pwd123456");
        activity = Robolectric.buildActivity(ShotIdCardActivity.class).setup().get();
        // With nothing shot yet, confirm asks for the front side.
        submitUntil("请拍摄身份证正面");

        activity.findViewById(R.id.img_front).performClick();
        // Without camera and storage permissions, the tap starts no capture.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // photo(1) and photo(2) give different bytes, so the server can tell the two shots apart.
        byte[] blurred = photo(1);
        // A short identity number, which the screen answers with an error toast.
        server.ocrFront(blurred, "张三", "1101011990");
        shoot(R.id.img_front, blurred);
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "识别错误,请重新拍照".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        byte[] front = photo(2);
        server.ocrFront(front, "张三", ID);
        shoot(R.id.img_front, front);
        submitUntil("请拍摄身份证背面");
        // The front's OCR fills in the name and the number.
        assertEquals("张三", text(R.id.edt_name));
        assertEquals(ID, text(R.id.txt_id_card_num));

        byte[] back = photo(3);
        // The back is valid from the given date and carries the long-term marker.
        server.ocrBack(back, "20150101", "长期");
        EditText name = (EditText) activity.findViewById(R.id.edt_name);
        // Emptying the name makes the next confirm stop at the name check once the back is in.
        name.setText("");
        shoot(R.id.img_back, back);
        submitUntil("请输入真实姓名");
        // The start date 20150101 shows as 2015-01-01, and the long-term marker shows as
        // 2099-12-31.
        assertEquals("2015-01-01~2099-12-31", text(R.id.txt_valid_date));
        name.setText("张三丰");
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(false);
        // The protocol check comes after the name check.
        submitUntil("请阅读并同意协议");
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
        // Runs the debouncing re-enable so this click counts.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_confirm).performClick();
        // The screen started must be the liveness check.
        Intent live = next(SampleLivenessActivity.class);
        final Activity liveness = Robolectric.buildActivity(SampleLivenessActivity.class, live).setup().get();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return liveness.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(liveness).getResultCode());
        assertEquals("活体验证成功，请点击下一步继续", ShadowToast.getTextOfLatestToast());
        // Delivering success lets the form save the edited name.
        shadowOf(activity).receiveResult(live, Activity.RESULT_OK, null);
        assertEquals("张三丰", UserCenter.getInstance().getUser().getUserName());

        activity.findViewById(R.id.btn_confirm).performClick();
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek, unlike get, leaves the start recorded.
                Intent i = shadowOf(activity).peekNextStartedActivity();
                return i != null && BindCardActivity.class.getName().equals(i.getComponent().getClassName());
            }
        });
        // The number and deadline from the photos are saved once the form moves on.
        assertEquals(ID, UserCenter.getInstance().getUser().getIdCardNum());
        assertEquals("2099-12-31", UserCenter.getInstance().getUser().getIdNoDeadlineDate());
    }

    @Test
    public void progressShowsUntilTheOcrAnswersAndARefusedUploadSaysWhy() throws Exception {
        server = TestEnv.start();
        TestEnv.login(server, "13800000009", "pwd123456");
        activity = Robolectric.buildActivity(ShotIdCardActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] front = photo(2);
        server.ocrFront(front, "张三", ID);
        // The same bytes are also marked unclear, so the OCR request is refused.
        server.unclear(front);
        boolean progress;
        // the stand-in answers under its lock: while the test holds it, the OCR stays in flight
        synchronized (server) {
            shoot(R.id.img_front, front);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // Sampled while the answer is held back, when the latest dialog is the progress
            // dialog.
            progress = ShadowDialog.getLatestDialog().isShowing();
        }
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "图片不清晰，请重新拍摄".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(progress);
        // The refused front leaves that side unshot, so confirm still asks for it.
        submitUntil("请拍摄身份证正面");
    }

    /** Taps a side, lets the captor stand-in "photograph" the given bytes, hands its result back. */
    private void shoot(int side, byte[] image) throws Exception {
        // The bytes go to the app's cache directory, and the captor finds them through the path in
        // the property.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        Files.write(file.toPath(), image);
        System.setProperty("cytalin.idcard.image", file.getPath());
        // Re-enables debouncing, as before every click.
        ShadowLooper.idleMainLooper();
        activity.findViewById(side).performClick();
        Intent intent = next(SampleIdcardCaptorActivity.class);
        // Only create runs, and the captor's result is read right after, so the captor sets its
        // result during create.
        Activity captor = Robolectric.buildActivity(SampleIdcardCaptorActivity.class, intent).create().get();
        shadowOf(activity).receiveResult(intent, shadowOf(captor).getResultCode(), shadowOf(captor).getResultIntent());
    }

    private Intent next(Class<?> type) {
        // Takes the next recorded start and fails if it has another class; with none recorded,
        // getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps confirm until it answers with this toast (uploads finish on their own time). */
    private void submitUntil(final String toast) throws Exception {
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Clicks again on each round, since an upload still running may answer with
                // another toast first.
                activity.findViewById(R.id.btn_confirm).performClick();
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** A small JPEG of its own colour, as a camera would give. */
    static byte[] photo(int rgb) throws Exception {
        // An 86 by 54 pixel image.
        BufferedImage image = new BufferedImage(86, 54, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 86; x++) {
            for (int y = 0; y < 54; y++) {
                // Each pixel is rgb times 0x404040 plus x*y: for rgb 2, the corner at (85, 53) is
                // 0x808080 + 4505 = 0x809219; TYPE_INT_RGB keeps only the low 24 bits.
                image.setRGB(x, y, rgb * 0x404040 + x * y);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private String text(int id) {
        // The text currently shown in that view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
