// Stand-in for the HCE SDK's client: a local wallet with no card server. The cards live as long as
// the application object and are shared by every client made for it. What a server would answer
// comes as callbacks posted to the main thread, in the real order: applyCard -> CARD_ADDED;
// applyActivationCode -> CARD_ACTIVATION_CODE_APPLIED (the code, "sent to the phone", is logged
// under tag "CPSClient"); activateCard with that code -> CARD_ACTIVATED, KEY_TOKENS_RECEIVED and
// the card READY; revokeCard -> the card removed with CARD_DELETED. A READY card answers APDUs
// (CPSPaymentTransaction) and online GPOs; startOnlineTransaction takes the tags as a JSON object
// of hex values (9F02 amount, 9F37 unpredictable number) and returns the GPO response hex.
package com.gieseckedevrient.android.hceclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class CPSClientImpl implements CPSClient {
    private static Context sOwner;
    private static final List<CPSPaymentCard> sCards = new ArrayList<CPSPaymentCard>();
    private static String sDefaultCardId;
    private static CPSApplicationInterface sApp;

    private boolean initialized;
    private ClientState state = ClientState.STOPPED;
    private String registerUserId;

    public static CPSClient factory(Context context, CPSApplicationInterface app) {
        synchronized (sCards) {
            if (context.getApplicationContext() != sOwner) {
                sOwner = context.getApplicationContext();
                sCards.clear();
                sDefaultCardId = null;
            }
            sApp = app;
        }
        return new CPSClientImpl();
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static void cardEvent(final CPSApplicationInterface.PaymentCardEvent event, final CPSPaymentCard card) {
        post(new Runnable() {
            @Override
            public void run() {
                sApp.onPaymentCardEvent(event, card);
            }
        });
    }

    private static void cardError(final CPSError error, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                sApp.onPaymentCardError(error, null, message);
            }
        });
    }

    static void transactionEvent(final CPSApplicationInterface.PaymentTransactionEvent event,
            final CPSPaymentTransaction transaction) {
        post(new Runnable() {
            @Override
            public void run() {
                sApp.onPaymentTransactionEvent(event, transaction);
            }
        });
    }

    private static CPSPaymentCard find(String cardId) {
        synchronized (sCards) {
            for (CPSPaymentCard card : sCards) {
                if (card.getCardId().equals(cardId)) {
                    return card;
                }
            }
        }
        return null;
    }

    @Override
    public void initialize(String configuration, final OnInitializeListener listener) {
        initialized = true;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializeCompleted(CPSError.ERROR_NONE, null);
            }
        });
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public CPSError start() {
        if (!initialized) {
            return CPSError.ERROR_NOT_INITIALIZED;
        }
        if (state == ClientState.READY) {
            return CPSError.ERROR_ALREADY_STARTED;
        }
        state = ClientState.READY;
        registerUserId = sApp.getUserId();
        post(new Runnable() {
            @Override
            public void run() {
                sApp.onClientEvent(CPSApplicationInterface.ClientEvent.READY);
            }
        });
        return CPSError.ERROR_NONE;
    }

    @Override
    public ClientState getState() {
        return state;
    }

    @Override
    public void close() {
        initialized = false;
        state = ClientState.STOPPED;
    }

    @Override
    public boolean cleanStorageCacheJNI() {
        synchronized (sCards) {
            sCards.clear();
            sDefaultCardId = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                sApp.onOperationEvent(CPSApplicationInterface.OperationEvent.USER_DATA_CLEANED);
            }
        });
        return true;
    }

    @Override
    public String getRegisterUserId() {
        return registerUserId;
    }

    @Override
    public List<? extends CPSPaymentCard> getPaymentCards() {
        synchronized (sCards) {
            return new ArrayList<CPSPaymentCard>(sCards);
        }
    }

    @Override
    public CPSPaymentCard getDefaultPaymentCard() {
        return sDefaultCardId == null ? null : find(sDefaultCardId);
    }

    @Override
    public void setDefaultPaymentCard(CPSPaymentCard paymentCard) {
        sDefaultCardId = paymentCard.getCardId();
    }

    @Override
    public void applyCard(CPSApplyCardInformation information) {
        final CPSPaymentCard card = new CPSPaymentCard(information.pan);
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (sCards) {
                    sCards.add(card);
                }
                sApp.onPaymentCardEvent(CPSApplicationInterface.PaymentCardEvent.CARD_ADDED, card);
            }
        });
    }

    @Override
    public void applyCardWithElementsEncrypted(CPSApplyCardInformation information) {
        applyCard(information);
    }

    @Override
    public void applyActivationCode(String cardId) {
        CPSPaymentCard card = find(cardId);
        if (card == null) {
            cardError(CPSError.ERROR_CARD_NOT_FOUND, cardId);
            return;
        }
        card.activationCode = String.format("%06d", new SecureRandom().nextInt(1000000));
        Log.i("CPSClient", "activation code for " + cardId + ": " + card.activationCode);
        cardEvent(CPSApplicationInterface.PaymentCardEvent.CARD_ACTIVATION_CODE_APPLIED, card);
    }

    @Override
    public void activateCard(String cardId, String activationCode) {
        CPSPaymentCard card = find(cardId);
        if (card == null || card.activationCode == null || !card.activationCode.equals(activationCode)) {
            cardError(card == null ? CPSError.ERROR_CARD_NOT_FOUND : CPSError.ERROR_INVALID_ACTIVATION_CODE, cardId);
            return;
        }
        card.activationCode = null;
        card.activate();
        cardEvent(CPSApplicationInterface.PaymentCardEvent.CARD_ACTIVATED, card);
        cardEvent(CPSApplicationInterface.PaymentCardEvent.KEY_TOKENS_RECEIVED, card);
    }

    @Override
    public void revokeCard(final String cardId) {
        final CPSPaymentCard card = find(cardId);
        if (card == null) {
            cardError(CPSError.ERROR_CARD_NOT_FOUND, cardId);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (sCards) {
                    sCards.remove(card);
                    if (cardId.equals(sDefaultCardId)) {
                        sDefaultCardId = null;
                    }
                }
                sApp.onPaymentCardEvent(CPSApplicationInterface.PaymentCardEvent.CARD_DELETED, card);
            }
        });
    }

    @Override
    public String startOnlineTransaction(String cardId, String tags) {
        CPSPaymentCard card = find(cardId);
        return card == null ? "6A88" : startOnlineTransaction(card, tags);
    }

    @Override
    public String startOnlineTransaction(CPSPaymentCard paymentCard, String tags) {
        JSONObject tagObj;
        try {
            tagObj = new JSONObject(tags);
        } catch (Exception e) {
            return "6A80";
        }
        return paymentCard.gpo(tagObj.optString("9F02", "000000000000"), tagObj.optString("9F37", "00000000"));
    }
}
