// Stand-in for the HCE SDK's CPSApplicationInterface: the app's side of the client's callbacks.
package com.gieseckedevrient.android.hceclient;

public interface CPSApplicationInterface {
    enum ClientEvent { INITIALIZING, READY, REVOKED, SUSPENDED }

    enum PaymentCardEvent {
        CARD_ADDED, CARD_ACTIVATION_CODE_APPLIED, CARD_ACTIVATED, CARD_SUSPENDED, CARD_RESUMED, CARD_DELETED,
        ALL_KEY_TOKENS_CONSUMED, KEY_TOKEN_CONSUMED, CARD_PROFILE_UPDATED, KEY_TOKENS_RECEIVED
    }

    enum PaymentTransactionEvent { TRANSACTION_COMPLETED_SUCCESS, TRANSACTION_COMPLETED_APPLICATION_ABORTED }

    enum OperationEvent { OPERATION_PENDING_NO_NETWORK, USER_DATA_CLEANED }

    void onClientEvent(ClientEvent clientEvent);

    void onPaymentCardEvent(PaymentCardEvent paymentCardEvent, CPSPaymentCard paymentCard);

    void onPaymentCardError(CPSError error, CPSPaymentCard paymentCard, String errorMessage);

    void onPaymentTransactionEvent(PaymentTransactionEvent event, CPSPaymentTransaction paymentTransaction);

    void onPaymentTransactionError(CPSError error, CPSPaymentTransaction paymentTransaction, String errorMessage);

    void onOperationEvent(OperationEvent operationEvent);

    void onOperationError(CPSError error, String errorMessage);

    String getUserId();

    void pushNotificationIdArrived();
}
