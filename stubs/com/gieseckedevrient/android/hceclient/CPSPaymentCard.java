// Stand-in for the HCE SDK's CPSPaymentCard: a cloud card whose id is the applied PAN. Activation
// gives it a key; each GPO it answers counts up its ATC and carries a cryptogram (HMAC-SHA256 of
// amount, unpredictable number and ATC under that key).
package com.gieseckedevrient.android.hceclient;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CPSPaymentCard {
    public enum CardState { INACTIVATED, ACTIVATED, READY }

    public enum PaymentMode { CONTACTLESS_PAYMENT }

    private final String cardId;
    private final String expiry;
    private CardState state = CardState.INACTIVATED;
    String activationCode;
    private byte[] key;
    private int atc;

    CPSPaymentCard(String cardId) {
        this.cardId = cardId;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 3);
        expiry = new SimpleDateFormat("yyMM", Locale.US).format(c.getTime());
    }

    public String getCardId() {
        return cardId;
    }

    public CardState getState() {
        return state;
    }

    public CPSPaymentTransaction startPaymentTransaction(PaymentMode mode) {
        return new CPSPaymentTransaction(this);
    }

    synchronized void activate() {
        key = new byte[16];
        new SecureRandom().nextBytes(key);
        state = CardState.READY;
    }

    /** The GPO response (hex, with status word) for a 6-byte BCD amount and 4-byte number. */
    synchronized String gpo(String amount, String unpredictableNumber) {
        if (state != CardState.READY) {
            return "6985";
        }
        atc++;
        String atcHex = String.format("%04X", atc);
        String ac;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            ac = hex(Arrays.copyOf(mac.doFinal(bytes(amount + unpredictableNumber + atcHex)), 8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String track2 = cardId + "D" + expiry + "2200000000";
        if (track2.length() % 2 != 0) {
            track2 += "F";
        }
        return tlv("77", tlv("82", "7C00") + tlv("9F36", atcHex) + tlv("9F10", "07010103A00000")
                + tlv("9F26", ac) + tlv("5F34", "01") + tlv("57", track2)) + "9000";
    }

    static String tlv(String tag, String value) {
        int len = value.length() / 2;
        return tag + (len < 128 ? "" : "81") + String.format("%02X", len) + value;
    }

    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    static byte[] bytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }
}
