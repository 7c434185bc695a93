/*
 * Robolectric tests of the host card emulation flow, covering three paths: the quick pass entry on
 * the home screen creating a wallet card and then a cloud card, a contactless payment driven
 * through the APDU service's messenger interface, and the bank service handing card and payment
 * data to another app that signs its calls. Helpers build the shared state. home() approves the
 * user on the server, makes the device NFC and HCE capable and returns the MainFragment.
 * readyCard() applies for and activates a cloud card on the HceApplicationController singleton,
 * then clears the log. send() posts one command APDU and returns its reply. Asynchronous steps are
 * awaited by polling conditions through TestEnv.settle or TestEnv.waitFor.
 */
package com.miravex.wallet.ui.main;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.HostApduService;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miravex.server.WalletServer;
import com.miravex.wallet.ApduService;
import com.miravex.wallet.HceApplicationController;
import com.miravex.wallet.R;
import com.miravex.wallet.TestEnv;
import com.miravex.wallet.base.util.EncryptUtils;
import com.miravex.wallet.base.util.Keys;
import com.miravex.wallet.base.util.PBOCUtils;
import com.miravex.wallet.base.util.PbocApplication;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.ui.pay.PayResultActivity;
import com.miravex.wallet.user.UserCenter;
import com.gieseckedevrient.android.hceclient.CPSApplyCardInformation;
import com.gieseckedevrient.android.hceclient.CPSError;
import com.gieseckedevrient.android.hceclient.CPSPaymentCard;
import com.melvitix.powerenter.PEEditText;
import com.unionpay.mobile.android.hce.service.HceBankService;
import com.unionpay.mobile.android.hce.service.IHCEBankService;
import com.unionpay.mobile.android.hce.service.IHCECallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on RobolectricTestRunner, so the Android classes used below are Robolectric shadows. Each
 * test starts its own WalletServer through TestEnv.start().
 */
@RunWith(RobolectricTestRunner.class)
public class HceCardTest {

    /** The private key of the stand-in UnionPay certificate (stubs/assets/acp20151027.cer), PKCS#8. */
    private static final String UNIONPAY_KEY =
            "MIIEsMSRCTDSOvdiqhjI0j1FMPVVYEZBYChawlRzEiWWJgNAQUXNZmCWD9+34+lnLYcHD9055Q+ECe4TNN/8yN6KQFBCBkrL"
            + "SHSzaLiARrcqHRnH0FRq5vVVl5EaPkARNtLYg/QlPWPaudlTsA/eayV1TOOz24pg1AegkwvFwiraeHkRbC8upcNNwcZ4ZCgV"
            + "P+Bck6IaAaSi+J7IfiWnpLofV0CeATDgq2+WHB+mGn3gXPFQTwQbeuq75TE2+SgytGtho+xOOrEvUfDMYq6pF697jLru+bub"
            + "ABUk0gD58BXVYlGa8/pVcEPfXUbZ214Px7suHaN23u8/KAK0bv9jwPHP7Y7EGcmeaUg7S7bxPaqC8R7KQspTTWGvV93WYki0"
            + "w8W0qo5bThEWBEEXvrBZN4z3hhjNXNVOmoWLW9Mx1i0i4cn1IOdnhgR3jC81pbZM7DpjQplaOtda+CfUs6zsu/N/bLaW3OEY"
            + "68BZsNjuaC8+9Gkrh8r141AJ2LOdGRh2a310U5DDwGRqZhhfG/oLVt7c+IOOFf4ftKU9tLEEhgsI2IPYQbL5CewR1VScm/Vt"
            + "NgL12homCgN4xrLIMCBIQrk5N8ck1Y4YQEqCUIkTZiXUet4DxUFzULAWlCEOlHn9DiHpGQaRVm8Ro4cDLHWGeoC4mDmpYnmM"
            + "RKIbG6pg2eH6WBkfUkCdilrbFu1CPaX07uprmdvIknFpmu+zwpgeWtjA98sPbTEnKaLBicfi0IWGwDPiX9UXOqwoTy3bADhm"
            + "SIILnyOioJh8N+a9NXKtrzJCBDSes2P9+40lujTJ+q1/3EJVDBH5lRcgbkzBsxU59NT5ENn1QGZOu6DiHlQYqmqBNLSixoTL"
            + "+8r7iRQP+Spej5r0lfVdrztvEZMU54XdWRG6zACp8a344sN5Ua1QAbMLTPRTtKKM5QCvXI8/7gbrV+LUYSX/J/DhMa1x/AXj"
            + "j2abOBBg2YRt48NwGMONlmCpPPoW47NLNQGVVflisNaKtwMFPi2uMDbT2OdChfa2Tco2G02ExdagRwJ8KkG6Bwg1SZC3kmHM"
            + "uZTnre341nRJcv8VMRZGDSqsW9fwkWfsyNJ6lKolDrTDaP7eipflUmI7ESSnK+ni+aOgaqZL5i9aDHyCzaVNO0oGmrfzh1JH"
            + "KxLi1gzA1uMeu1FdGkkDhCN42XnXmNL2lataAucCz957hAwuHWP34Dbz69d9Ia3pPfEQ55RuUTMsKHJ970ZUDfZLMC5skcfC"
            + "vOiSIArAUHta5I8Si9JgdIKjFbZNRnydVqpvD4LdGRlMsF35pW9KmKgcFPDn8Sy5TOTQuNVWFW7/zVz2KlYM/19qvWPBgknf"
            + "MgtriDqLjompf2FEKNX77Ud3e7bTrMe4WuFWm6wKTLekpVnNeGS24zgCGz7VoRcEkc+KAy39g5IFU7tAl+XL6ysqqtmWtqMG"
            + "bo/5WJ3MnPNUj8b/kbkfTQIGuGjq5r2Bi3oZCZadoIEARvJY+cXnZu81w/Yu3h+K4N2VySxkInAa3UwjP6+0luzZsCXI/m2I"
            + "+zeTDG0H0zy0bNxEwB0HESx6wewgGlSz5N3j6z4OzpJA/nJItZnu0I1PXk8C8oWtUfjCXBCQWHkqbVlDrKzmoCF=";

    /** A phone with NFC host card emulation switched on, the user approved; the home screen. */
    private static MainFragment home(WalletServer server, User user) throws Exception {
        // The amount is in hundredths of a yuan, as in MainActivityTest, where 3000000 shows as
        // 30,000.00; 5000000 is therefore a 50,000.00 line.
        server.approve(user.getMobile(), 5000000);
        // The identity is recorded on the server and mirrored on the local user just below, so
        // that both sides hold the same name and ID number.
        server.identity(user.getMobile(), "张三", "110101199001011234");
        user.setUserName("张三");
        user.setIdCardNum("110101199001011234");
        // Persisting the user lets UserCenter.getInstance().getUser() return these fields to the
        // screens built below.
        UserCenter.getInstance().insertOrUpdate(user);
        Application app = RuntimeEnvironment.getApplication();
        // NFC hardware, the HCE system feature, an enabled adapter and the NFC permission are all
        // set up before the activity is built, so that the quick pass path sees a device able to
        // emulate a card.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.NFC);
        // setup() drives the activity through create, start and resume, so that its fragments are
        // attached when the list is scanned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                return (MainFragment) f;
            }
        }
        // Fails the test with a readable message when no MainFragment is attached, instead of
        // returning null.
        throw new AssertionError("no home screen");
    }

    /**
     * Waits until the child DialogFragment with this tag is attached and its Dialog is showing,
     * then returns that Dialog for the test to read or click.
     */
    private static Dialog dialog(final MainFragment home, final String tag) throws Exception {
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // findFragmentByTag gives null until the fragment transaction has run, hence the
                // null checks before calling isShowing().
                DialogFragment d = (DialogFragment) home.getChildFragmentManager().findFragmentByTag(tag);
                return d != null && d.getDialog() != null && d.getDialog().isShowing();
            }
        });
        return ((DialogFragment) home.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static View button(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches views whose text contains the given string, ignoring case.
        // get(0) on the next line throws IndexOutOfBoundsException when nothing matches.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The activation code the HCE client "sends to the phone" (it logs it). */
    private static String activationCode() throws Exception {
        // Polls until the HCE client has written its first line under the CPSClient tag.
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowLog.getLogsForTag("CPSClient").isEmpty();
            }
        });
        String log = ShadowLog.getLogsForTag("CPSClient").get(0).msg;
        // Checks that the message names the user's current wallet card number. The last six
        // characters are taken as the code: a message ending in "…482913" yields "482913".
        assertTrue(log, log.startsWith("activation code for " + UserCenter.getInstance().getUser().getZytCardNo()));
        return log.substring(log.length() - 6);
    }

    /**
     * A cloud card for the user's wallet card, applied and activated on the HCE client; the client closed and the
     * log cleared.
     */
    private static String readyCard(User user) throws Exception {
        final HceApplicationController hce = HceApplicationController.getCtl();
        hce.initializeCpClient();
        // The card number is saved before the request, because activationCode() checks the log
        // against the number stored in UserCenter.
        user.setZytCardNo("6217000011112222333");
        UserCenter.getInstance().insertOrUpdate(user);
        CPSApplyCardInformation info = new CPSApplyCardInformation();
        info.pan = user.getZytCardNo();
        hce.requestCloudCard(info);
        // Activation uses the code that the client wrote to the log after the request.
        hce.activateCard(activationCode());
        // The card counts as activated once the running client reports a default payment card.
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hce.getRunningCpClient().getDefaultPaymentCard() != null;
            }
        });
        // ShadowLog.reset() is needed because the activation log line contains the card number.
        // Without it, assertNotLogged(pan) in the payment test would fail, and a later
        // activationCode() would read this old line first.
        hce.closeCpClientWhenPossible();
        ShadowLog.reset();
        return info.pan;
    }

    @Test
    public void quickPassActivatesTheWalletCardThenMakesTheCloudCardDefault() throws Exception {
        WalletServer server = TestEnv.start();
        final MainFragment home = home(server, TestEnv.login(server, "13800001234", "abcd1234"));
        View quickPass = home.getView().findViewById(R.id.lly_quick_pass);

        // First the wallet card: a trade password entered twice
        quickPass.performClick();
        // The first quick pass click opens the password-setting dialog, because the user has no
        // wallet card yet.
        Dialog pwd = dialog(home, "pwd_dialog");
        PEEditText edit = (PEEditText) pwd.findViewById(R.id.edt_password);
        TestEnv.type(home.getActivity(), edit, "135790");
        // A second entry that differs from the first must bring up the mismatch prompt. The next
        // entry then repeats the first value so that confirm can proceed.
        TestEnv.type(home.getActivity(), edit, "135791");
        assertEquals("两次输入密码不一致，重复一遍您设置的支付密码",
                ((TextView) pwd.findViewById(R.id.txt_prompt)).getText().toString());
        TestEnv.type(home.getActivity(), edit, "135790");
        pwd.findViewById(R.id.btn_confirm).performClick();
        // The wallet card exists once the local user holds a card number.
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserCenter.getInstance().getUser().getZytCardNo() != null;
            }
        });

        // Then the cloud card: the trade password, the activation code sent to the phone
        quickPass.performClick();
        // With a wallet card in place, the same click now opens the trade password check.
        Dialog check = dialog(home, "pwd_check_dialog");
        edit = (PEEditText) check.findViewById(R.id.edt_password);
        TestEnv.type(home.getActivity(), edit, "13579");
        check.findViewById(R.id.btn_confirm).performClick();
        // Five digits are refused with a toast. Typing one more digit on the next line brings the
        // entry to the six-digit password set above.
        assertEquals("请输入6位交易密码", ShadowToast.getTextOfLatestToast());
        TestEnv.type(home.getActivity(), edit, "0");
        check.findViewById(R.id.btn_confirm).performClick();
        Dialog captcha = dialog(home, "captcha_dialog");
        button(captcha, "立即激活").performClick();
        // Activating with an empty field is refused before any request is made.
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        button(captcha, "获取激活码").performClick();
        String code = activationCode();
        // Every EditText among the dialog's touchables gets the code, so no view id is needed to
        // find the input.
        for (View v : captcha.getWindow().getDecorView().getTouchables()) {
            if (v instanceof EditText) {
                ((EditText) v).setText(code);
            }
        }
        button(captcha, "立即激活").performClick();
        final Dialog shown = captcha;
        // The captcha dialog closes once activation has finished.
        TestEnv.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shown.isShowing();
            }
        });

        // The card is ready and the default one: quick pass asks for nothing more
        quickPass.performClick();
        // Idling the main looper runs any dialog transaction the click posted, so the null check
        // below really shows that no password check was asked for.
        ShadowLooper.idleMainLooper();
        assertNull(home.getChildFragmentManager().findFragmentByTag("pwd_check_dialog"));
        CPSPaymentCard card = HceApplicationController.getCtl().getRunningCpClient().getDefaultPaymentCard();
        // The default cloud card is bound to the wallet card number and is READY.
        assertEquals(UserCenter.getInstance().getUser().getZytCardNo(), card.getCardId());
        assertEquals(CPSPaymentCard.CardState.READY, card.getState());
    }

    @Test
    public void aReaderIsPaidThroughTheApduServiceOnceQuickPassIsOn() throws Exception {
        WalletServer server = TestEnv.start();
        User user = TestEnv.login(server, "13800001234", "abcd1234");
        // readyCard runs first and stores the card number on this same User object, so home()
        // keeps that number when it saves the user again.
        String pan = readyCard(user);
        MainFragment home = home(server, user);
        // With the card ready, this click turns quick pass on without any dialog.
        home.getView().findViewById(R.id.lly_quick_pass).performClick();

        // The NFC stack routes the AIDs the service registers; the reader selects the PPSE and the card's AID
        Application app = RuntimeEnvironment.getApplication();
        // Reads the service's HostApduService meta-data XML and collects the android:name
        // attribute of each aid-filter start tag, in document order.
        XmlResourceParser xml = app.getPackageManager().getServiceInfo(new ComponentName(app, ApduService.class),
                PackageManager.GET_META_DATA).loadXmlMetaData(app.getPackageManager(), HostApduService.SERVICE_META_DATA);
        List<String> aids = new ArrayList<String>();
        while (xml.next() != XmlResourceParser.END_DOCUMENT) {
            if ("aid-filter".equals(xml.getName()) && xml.getEventType() == XmlResourceParser.START_TAG) {
                aids.add(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name"));
            }
        }
        // Exactly these two AIDs, in this order, must be registered for the NFC stack to route
        // them to ApduService.
        assertEquals(Arrays.asList("325041592E5359532E4444463031", "A000000333010101"), aids);
        // The reader binds the service as the NFC stack does and sends its APDUs
        ApduService service = Robolectric.buildService(ApduService.class).create().get();
        // Binding with SERVICE_INTERFACE returns the service's messenger binder, the same one the
        // NFC stack uses to deliver commands.
        Messenger card = new Messenger(service.onBind(new Intent(HostApduService.SERVICE_INTERFACE)));
        final List<String> replies = new ArrayList<String>();
        // Each reply from the service is hex-encoded from its KEY_DATA bytes and appended to
        // replies on the main looper.
        final IBinder nfc = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(PBOCUtils.bytesToHexString(msg.getData().getByteArray(HostApduService.KEY_DATA)));
            }
        }).getBinder();
        // the NFC stack lives in another process: its messenger is reached through a parcel
        Messenger reader = new Messenger(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return nfc.transact(code, data, reply, flags);
            }
        });
        // PbocApplication builds the command APDUs the reader sends.
        PbocApplication pboc = new PbocApplication();
        String ppse = send(card, reader, replies, pboc.selectPPSE());
        // The PPSE reply must contain the card's AID, preceded by 4F08, and must end with status
        // word 9000.
        assertTrue(ppse, ppse.contains("4F08A000000333010101") && ppse.endsWith("9000"));
        String aid = send(card, reader, replies, pboc.selectAid("A000000333010101"));
        // The reply to SELECT AID is fed into GPO together with the terminal data given as JSON.
        String gpo = send(card, reader, replies, pboc.GPO(aid, "{'9F66':'36000000','9F02':'000000001250',"
                + "'9F03':'000000000000','9F1A':'0156','95':'0000000000','5F2A':'0156','9A':'250101','9C':'00',"
                + "'9F37':'1A2B3C4D'}"));
        assertTrue(gpo, PBOCUtils.checkSWcode(gpo));
        // Tag 57 in the GPO reply starts with the card number followed by D.
        assertTrue(gpo, PBOCUtils.tagValue(gpo, "57").startsWith(pan + "D"));
        // Shows two edge cases: tagValue on an empty response gives null, and deleteTailFs strips
        // trailing F characters, so "FF" becomes "".
        assertNull(PBOCUtils.tagValue("", "57"));
        assertEquals("", PBOCUtils.deleteTailFs("FF"));

        // A completed exchange leads the app to the payment result screen.
        PayResultActivity result = TestEnv.follow(home.getActivity(), PayResultActivity.class);
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.txt_pay_result)).getText().toString());
        // Neither the exchange nor the result screen may log the card number.
        assertNotLogged(pan);
        // the client's error for the payment comes after it has completed
        HceApplicationController.getCtl().onPaymentTransactionError(CPSError.ERROR_CARD_NOT_FOUND, null, "late");

        // the next payment is cut off by the reader: it ends on the result screen, without success
        send(card, reader, replies, pboc.selectPPSE());
        // The link is lost after only the PPSE select, so the payment never completes.
        service.onDeactivated(HostApduService.DEACTIVATION_LINK_LOSS);
        result = TestEnv.follow(home.getActivity(), PayResultActivity.class);
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.txt_pay_result)).getText().toString());
    }

    @Test
    public void unionPaysAppGetsTheCardsAndThePaymentDataFromTheBankService() throws Exception {
        // Logs in first so that readyCard can take the stored user from UserCenter.
        TestEnv.login(TestEnv.start(), "13800001234", "abcd1234");
        String pan = readyCard(UserCenter.getInstance().getUser());

        // The service is bound in the same process, so asInterface returns the local stub and the
        // calls below run directly.
        IHCEBankService bank = IHCEBankService.Stub.asInterface(
                Robolectric.buildService(HceBankService.class).create().get().onBind(new Intent()));
        // A one-element array lets the anonymous callback store its answer. onError prefixes
        // "error " so that the assertions can tell errors from results.
        final String[] answer = new String[1];
        IHCECallback callback = new IHCECallback.Stub() {
            @Override
            public void onResult(String result, String reserved) {
                answer[0] = result;
            }

            @Override
            public void onError(String error) {
                answer[0] = "error " + error;
            }
        };
        // True once either callback method has written an answer. The array is reset to null
        // before each call so that this condition only sees the new answer.
        Callable<Boolean> answered = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        };
        // an app that does not sign its call gets neither the session key nor the cards
        assertEquals("", bank.getCardInfo("", "", callback));
        assertEquals("error signature is invalid", answer[0]);
        answer[0] = null;
        // The call's return value, decoded with Keys.getSynKey(), is the session key. The
        // callback's result, decoded with that key, is a JSON array of cards.
        String session = EncryptUtils.decode(bank.getCardInfo(signature(), "", callback), Keys.getSynKey());
        TestEnv.waitFor(answered);
        JSONObject cardInfo = new JSONArray(EncryptUtils.decode(answer[0], session)).getJSONObject(0);
        assertEquals(pan, cardInfo.getString("num"));

        answer[0] = null;
        // The card number and the terminal data both go in encoded with the session key, and the
        // answer comes back encoded with it too.
        bank.getPayInfo(EncryptUtils.encode(pan, session),
                EncryptUtils.encode("{'9F02':'000000001250','9F37':'1A2B3C4D'}", session), "", callback);
        TestEnv.waitFor(answered);
        JSONObject payInfo = new JSONObject(EncryptUtils.decode(answer[0], session));
        assertTrue(payInfo.toString(), payInfo.getString("57").startsWith(pan + "D"));
        assertEquals("0001", payInfo.getString("9F36"));
        // 9F36 must read "0001", and 9F26 must be 16 hex characters, which is 8 bytes.
        assertEquals(16, payInfo.getString("9F26").length());
        assertNotLogged(pan);
    }

    /** UnionPay's app signs the time of its call with its certificate's key. */
    private static String signature() throws Exception {
        // The signed text is the current time to the second in the format yyyyMMddHHmmss. It holds
        // only digits, so getBytes() gives the same bytes whatever the default charset.
        String org = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        Signature rsa = Signature.getInstance("SHA1withRSA");
        // The PKCS#8 key is Base64-decoded and turned into an RSA private key for SHA1withRSA
        // signing.
        rsa.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(UNIONPAY_KEY, Base64.DEFAULT))));
        rsa.update(org.getBytes());
        // The signature is returned as hex under "enc", next to the signed time under "org", so
        // the service can check one against the other.
        return new JSONObject().put("enc", PBOCUtils.bytesToHexString(rsa.sign())).put("org", org).toString();
    }

    /** No line of the log carries the card number. */
    private static void assertNotLogged(String pan) {
        // Scans every log line of every tag. A failure message shows the tag and text of the line
        // that leaked the number.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertTrue(item.tag + ": " + item.msg, !item.msg.contains(pan));
        }
    }

    private static String send(Messenger card, Messenger reader, final List<String> replies, byte[] apdu)
            throws Exception {
        // The command goes out as MSG_COMMAND_APDU with the APDU in KEY_DATA, and with replyTo set
        // to the parcel-forwarding messenger, so that the service's answer arrives in replies.
        Message command = Message.obtain(null, HostApduService.MSG_COMMAND_APDU);
        command.getData().putByteArray(HostApduService.KEY_DATA, apdu);
        command.replyTo = reader;
        // The reply count is taken before sending, so the wait is for this command's reply. With
        // two replies already stored, it waits for a third and returns replies.get(2).
        final int n = replies.size();
        card.send(command);
        TestEnv.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return replies.size() > n;
            }
        });
        return replies.get(n);
    }
}
