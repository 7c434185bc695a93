/*
 * Robolectric tests of QR payment. setUp gives each test a logged-in, approved customer and grants
 * READ_PHONE_STATE. The first test opens QR payment from home, sets the payment password twice,
 * verifies the phone by SMS and waits for a code on screen. shown() decodes the bar code and QR
 * code images with ZXing and checks that both carry the code shown as text. The other tests tell
 * the server that QR payment is already open, then simulate till payments: a code that refreshes,
 * a payment that goes straight to its result, one that needs the payment password, and one that is
 * reported as still processing.
 */
package com.miravex.wallet.ui.qr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravex.server.WalletServer;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.ui.main.MainActivity;
import com.miravex.wallet.ui.pay.PayResultActivity;
import com.miravex.wallet.view.widget.PayPwdEditText;
import com.miravex.wallet.view.widget.PwdEditText;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrPayTest {

    /**
     * The last four digits, 1234, are what the phone-check prompt shows.
     */
    private static final String MOBILE = "13800001234";
    private WalletServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.start();
        TestEnv.login(server, MOBILE, "abcd1234");
        server.approve(MOBILE, 5000000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openingSetsThePayPasswordBindsThePhoneAndShowsTheCode() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Intent[] open = new Intent[1];
        // The tile is clicked again on each check, because until home knows QR payment is open it
        // does not start the password screen. The one-slot array carries the started intent out of
        // the anonymous class.
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // "敬请期待" until the home page knows QR payment is open to the user
                main.findViewById(R.id.lly_qr).performClick();
                return (open[0] = TestEnv.next(main, QrSetPayPwdActivity.class)) != null;
            }
        });
        QrSetPayPwdActivity setPwd = Robolectric.buildActivity(QrSetPayPwdActivity.class, open[0]).setup().get();
        PayPwdEditText pwd = (PayPwdEditText) setPwd.findViewById(R.id.edt_pwd);
        // A first six-digit entry moves to the repeat prompt. A different repeat gives a toast and
        // leaves the confirm button disabled, while a matching one enables it.
        TestEnv.type(setPwd, pwd, "246810");
        assertEquals("请再次输入支付密码", text(setPwd, R.id.txt_prompt));
        TestEnv.type(setPwd, pwd, "246811");
        assertEquals("两次输入密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(setPwd.findViewById(R.id.btn_confirm).isEnabled());
        TestEnv.type(setPwd, pwd, "246810");
        setPwd.findViewById(R.id.btn_confirm).performClick();

        final QrCheckMobileActivity check = TestEnv.follow(setPwd, QrCheckMobileActivity.class);
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(check, R.id.txt_prompt).equals("已向您尾号1234的手机发送验证码");
            }
        });
        PwdEditText code = (PwdEditText) check.findViewById(R.id.edt_verify_code);
        String sms = server.lastSmsCode(MOBILE);
        // This always types a wrong code: "111111" if the real code is "000000", else "000000".
        code.setText(sms.equals("000000") ? "111111" : "000000");
        check.findViewById(R.id.btn_confirm).performClick();
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        code.setText(sms);
        check.findViewById(R.id.btn_confirm).performClick();
        QrCodeActivity qr = TestEnv.follow(check, QrCodeActivity.class);
        // Passing "" means shown() waits for any non-empty code.
        shown(qr, "");
    }

    /** Waits for a code other than `old` on the screen; checks the bar code and the QR code both carry it. */
    private static String shown(final QrCodeActivity qr, final String old) throws Exception {
        // Waits for the text code to change, then decodes both images and checks them against it.
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(qr, R.id.txt_bar_code).equals(old);
            }
        });
        String code = text(qr, R.id.txt_bar_code);
        assertEquals(code, decode(qr, R.id.img_bar_code));
        assertEquals(code, decode(qr, R.id.img_qr_code));
        return code;
    }

    private static String decode(Activity activity, int id) throws Exception {
        // The ImageView's drawable must be a BitmapDrawable, otherwise the cast fails.
        Bitmap image = ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // The pixels are copied row by row with a stride equal to the width, into the ARGB int
        // array that RGBLuminanceSource expects.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // MultiFormatReader tries every format it knows. It throws NotFoundException if neither
        // image holds a readable code.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    @Test
    public void aTillPaymentShowsItsResultAndOneOver300YuanAsksForThePayPassword() throws Exception {
        server.qrOpened(MOBILE, "246810");
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        String first = shown(qr, "");
        // After 29 seconds the first code is still shown. shown(qr, first) then waits for a
        // different code, so the refresh comes later than that.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertEquals(first, text(qr, R.id.txt_bar_code));
        String code = shown(qr, first);

        // Amounts are in fen: 1250 shows as ¥12.50. This payment opens the result screen directly
        // and finishes the code screen.
        server.tillPay(code, 1250, "便利店");
        PayResultActivity result = TestEnv.follow(qr, PayResultActivity.class);
        assertEquals("支付成功", text(result, R.id.txt_pay_result));
        assertEquals("¥12.50", text(result, R.id.txt_amount));
        assertTrue(qr.isFinishing());

        final QrCodeActivity again = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        server.tillPay(shown(again, ""), 35000, "家电城");
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A payment of 35000 fen (¥350.00) opens the password dialog instead of a result.
                // The test waits for the dialog fragment by its tag.
                return again.getSupportFragmentManager().findFragmentByTag("qr_pay_pwd_dialog") != null;
            }
        });
        DialogFragment pwdDialog = (DialogFragment) again.getSupportFragmentManager()
                .findFragmentByTag("qr_pay_pwd_dialog");
        assertEquals("¥350.00", ((TextView) pwdDialog.getDialog().findViewById(R.id.txt_amount)).getText().toString());
        PayPwdEditText pwd = (PayPwdEditText) pwdDialog.getDialog().findViewById(R.id.edt_pwd);
        TestEnv.type(again, pwd, "135791");
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A wrong password gives a toast and leaves the dialog open for another try.
                return "支付密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The typed string ends with the password the server was given in qrOpened. Once it is
        // accepted, the trading dialog appears before the result screen.
        TestEnv.type(again, pwd, "XXXXXX246810");
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.getSupportFragmentManager().findFragmentByTag("qr_trading_dialog") != null;
            }
        });
        result = TestEnv.follow(again, PayResultActivity.class);
        assertEquals("支付成功", text(result, R.id.txt_pay_result));
        assertEquals("¥350.00", text(result, R.id.txt_amount));
    }

    @Test
    public void aSmallPaymentTheBankStillProcessesShowsItsResult() throws Exception {
        server.qrOpened(MOBILE, "246810");
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        // Even with the extra true flag passed to tillPay, a 2000 fen payment ends in a success
        // screen showing ¥20.00.
        server.tillPay(shown(qr, ""), 2000, "书店", true);
        PayResultActivity result = TestEnv.follow(qr, PayResultActivity.class);
        assertEquals("支付成功", text(result, R.id.txt_pay_result));
        assertEquals("¥20.00", text(result, R.id.txt_amount));
    }
}
