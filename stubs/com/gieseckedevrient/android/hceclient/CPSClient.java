// Stand-in for the HCE SDK's CPSClient: the wallet client the app drives (see CPSClientImpl).
package com.gieseckedevrient.android.hceclient;

import java.util.List;

public interface CPSClient {
    enum ClientState { STOPPED, READY }

    interface OnInitializeListener {
        void onInitializeCompleted(CPSError error, String errorMessage);
    }

    void initialize(String configuration, OnInitializeListener listener);

    boolean isInitialized();

    CPSError start();

    ClientState getState();

    void close();

    boolean cleanStorageCacheJNI();

    String getRegisterUserId();

    List<? extends CPSPaymentCard> getPaymentCards();

    CPSPaymentCard getDefaultPaymentCard();

    void setDefaultPaymentCard(CPSPaymentCard paymentCard);

    void applyCard(CPSApplyCardInformation information);

    void applyCardWithElementsEncrypted(CPSApplyCardInformation information);

    void applyActivationCode(String cardId);

    void activateCard(String cardId, String activationCode);

    void revokeCard(String cardId);

    String startOnlineTransaction(String cardId, String tags);

    String startOnlineTransaction(CPSPaymentCard paymentCard, String tags);
}
