// Stand-in for the HCE SDK's CPSPaymentTransaction: answers a terminal's contactless APDUs for one
// card - SELECT of the PPSE and of the card's AID (with its PDOL), then GPO, whose answer
// completes the transaction with TRANSACTION_COMPLETED_SUCCESS.
package com.gieseckedevrient.android.hceclient;

import java.math.BigDecimal;

public class CPSPaymentTransaction {
    public enum TransactionState { STARTED, COMPLETED, ABORTED }

    public enum AbortReason { APPLICATION_ABORT }

    static final String PPSE = "325041592E5359532E4444463031";
    static final String AID = "A000000333010101";
    // 9F66 TTQ, 9F02 amount, 9F03 other amount, 9F1A country, 95 TVR, 5F2A currency, 9A date,
    // 9C type, 9F37 unpredictable number: 33 bytes of GPO data.
    static final String PDOL = "9F66049F02069F03069F1A0295055F2A029A039C019F3704";

    private final CPSPaymentCard card;
    private volatile TransactionState state = TransactionState.STARTED;
    private BigDecimal amount = BigDecimal.ZERO;

    CPSPaymentTransaction(CPSPaymentCard card) {
        this.card = card;
    }

    public CPSPaymentCard getPaymentCard() {
        return card;
    }

    public TransactionState getState() {
        return state;
    }

    public BigDecimal getPaymentAmount() {
        return amount;
    }

    public void abortPaymentTransaction(AbortReason reason) {
        state = TransactionState.ABORTED;
        CPSClientImpl.transactionEvent(
                CPSApplicationInterface.PaymentTransactionEvent.TRANSACTION_COMPLETED_APPLICATION_ABORTED, this);
    }

    public byte[] processCommandApdu(byte[] apdu) {
        String c = CPSPaymentCard.hex(apdu);
        String r = "6D00";
        if (state != TransactionState.STARTED) {
            r = "6985";
        } else if (c.startsWith("00A40400") && apdu.length > 5) {
            String name = c.substring(10, Math.min(c.length(), 10 + 2 * (apdu[4] & 0xFF)));
            if (name.equals(PPSE)) {
                r = CPSPaymentCard.tlv("6F", CPSPaymentCard.tlv("84", PPSE) + CPSPaymentCard.tlv("A5",
                        CPSPaymentCard.tlv("BF0C", CPSPaymentCard.tlv("61",
                                CPSPaymentCard.tlv("4F", AID) + CPSPaymentCard.tlv("87", "01"))))) + "9000";
            } else if (name.equals(AID)) {
                r = CPSPaymentCard.tlv("6F", CPSPaymentCard.tlv("84", AID) + CPSPaymentCard.tlv("A5",
                        CPSPaymentCard.tlv("50", CPSPaymentCard.hex("UnionPay".getBytes()))
                                + CPSPaymentCard.tlv("9F38", PDOL))) + "9000";
            } else {
                r = "6A82";
            }
        } else if (c.startsWith("80A80000")) {
            // Lc, then 83 and the length of the PDOL data.
            if (apdu.length < 7 || (apdu[6] & 0xFF) != 33 || c.length() < 14 + 66) {
                r = "6700";
            } else {
                String data = c.substring(14, 14 + 66);
                amount = new BigDecimal(data.substring(8, 20)).movePointLeft(2);
                r = card.gpo(data.substring(8, 20), data.substring(58, 66));
                if (r.endsWith("9000")) {
                    state = TransactionState.COMPLETED;
                    CPSClientImpl.transactionEvent(
                            CPSApplicationInterface.PaymentTransactionEvent.TRANSACTION_COMPLETED_SUCCESS, this);
                }
            }
        }
        return CPSPaymentCard.bytes(r);
    }
}
