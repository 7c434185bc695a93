package com.miravex.wallet;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.util.Log;

import com.miravex.wallet.bean.User;
import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.service.HceClientService;
import com.miravex.wallet.ui.pay.PayResultActivity;
import com.miravex.wallet.user.UserCenter;
import com.gieseckedevrient.android.hceclient.CPSApplicationInterface;
import com.gieseckedevrient.android.hceclient.CPSApplyCardInformation;
import com.gieseckedevrient.android.hceclient.CPSClient;
import com.gieseckedevrient.android.hceclient.CPSClientImpl;
import com.gieseckedevrient.android.hceclient.CPSError;
import com.gieseckedevrient.android.hceclient.CPSPaymentCard;
import com.gieseckedevrient.android.hceclient.CPSPaymentTransaction;
import com.gieseckedevrient.android.pushclient.HcePushService;

import java.math.BigDecimal;
import java.util.List;

/**
 * This is the application controller. It provides the interface between the CP client and the UI.
 * <p/>
 * It contains the following functionalities:
 * <ul>
 * <li>Creating and using the cpClient.</li>
 * <li>Providing functions for managing cloud cards and payment transactions</li>
 * <li>Implementing the CPSApplicationInterface</li>
 * </ul>
 */
public class HceApplicationController implements CPSApplicationInterface, CPSClient.OnInitializeListener {

    /**
     * The only instance of the HceApplicationController.
     */
    private static HceApplicationController cpApplicationController = null;
    final static String TAG = HceApplicationController.class.getSimpleName();

    /**
     * A reference to the MyApplication is needed because the cpClient is created using this variable.
     */
    private MyApplication myApplication = MyApplication.getInstance();

    /**
     * A reference to the HceClient (the object that provides access to the many features of the cpClient library).
     */
    private CPSClient cpClient;
    /**
     * A reference to the current active transaction needed, so we can pass PIN codes when necessary.
     */
    private CPSPaymentTransaction currentTransaction;
    /**
     * The card to pay with. When null, startPaymentTransaction falls back to the client's default
     * card.
     */
    private CPSPaymentCard paymentCardToUse;

    /**
     * Counts CARD_DELETED events during revokeAllCard. It is compared against restCPSCardCount to
     * tell when a bulk revoke has finished.
     */
    private int deletedCPSCardCount;
    /**
     * The number of cards found when revokeAllCard last started. Both counters go back to zero
     * when they match.
     */
    private int restCPSCardCount;
    private String mUserId;
    private SimpleCallback mCallback;

    /**
     * The CpApplicationController constructor.
     */
    private HceApplicationController() {
        Log.v(TAG, "CpApplicationController()");
    }

    /**
     * This method returns the only instance of the HceApplicationController.
     *
     * @return The reference to the only instance of the CpApplicationController.
     */
    public synchronized static HceApplicationController getInstance() {
        // We cannot have two different managers!
        if (cpApplicationController == null) {
            Log.v(TAG, "getInstance() CpApplicationController is null -> creating new CpApplicationController.");
            cpApplicationController = new HceApplicationController();
        }

        return cpApplicationController;
    }

    /**
     * Gets Ctl.
     *
     * @return the Ctl
     */
    public static HceApplicationController getCtl() {
        if (cpApplicationController == null) {
            Log.v(TAG, "getInstance() CpApplicationController is null -> creating new CpApplicationController.");
            cpApplicationController = new HceApplicationController();
        }

        return cpApplicationController;
    }

    /**
     * This method creates the CpClient if it does not exist yet.
     */
    synchronized private void createCpClientObject() {
        // This function creates the client if it does not exist.
        if (cpClient == null) {
            Log.v(TAG, "createCpClientObject() creating the CPClient.");
            cpClient = CPSClientImpl.factory(myApplication, this);
        }
    }

    /**
     * This function invokes the functions necessary to get the app ready to work.
     */
    synchronized public void initializeCpClient() {
        // Create client and set the initialization listener.
        createCpClientObject();

        // Initialize client.
        if (cpClient.isInitialized()) {
            Log.v(TAG, "CP client is already initialized. You can simply call start().");
        } else {
            cpClient.initialize(null, this);
        }
    }

    /**
     * Calling getRunningCpClient first creates and starts the client if needed. Exceptions from it
     * are swallowed so this method only reports the resulting state.
     */
    synchronized public boolean isCpClientInitialized() {
        try {
            getRunningCpClient();
        } catch (Exception e) {
            // do nothing here
        }
        return cpClient != null && cpClient.isInitialized();
    }

    /**
     * Goes through getRunningCpClient, so calling this can create and start the client. The result
     * is false only when no client comes back.
     */
    public boolean cleanCPSCache() {
        final boolean result;
        CPSClient cpsClient = getRunningCpClient();
        if (cpsClient != null) {
            result = cpsClient.cleanStorageCacheJNI();
        } else {
            result = false;
        }
        return result;
    }



 /*
  * Work with CP client
  */

    synchronized public void closeCpClientWhenPossible() {
        // Any started transaction is aborted and the selected card cleared before closing. A
        // closed client is set to null and recreated on next use, so stale state must not survive.
        if (cpClient != null && cpClient.isInitialized()) {
            abortPaymentTransaction();
            paymentCardToUse = null;
            closeCpClient();
        } else {
            Log.w(TAG, "closeCpClientWhenPossible() CP Client is not running.");
        }
    }

    synchronized private void closeCpClient() {
        if (cpClient != null) {
            Log.v(TAG, "closeCpClient() closing the client.");
            cpClient.close();
            cpClient = null;
        }

        // The companion HceClientService is stopped as well, because getRunningCpClient starts it
        // together with the client.
        if (HceClientService.getInstance() != null) {
            Log.v(TAG, "closeCpClient() closing the CpClientService.");
            HceClientService.getInstance().stop();
        }
    }

 /*
  * To access Payment Cards
  */

    public List<? extends CPSPaymentCard> getPaymentCards() {
        // Return a list with all payment cards.
        final List<? extends CPSPaymentCard> paymentCards = getRunningCpClient().getPaymentCards();

        Log.v(TAG, "getPaymentCards() end.");
        return paymentCards;
    }

    /**
     * An index outside the card list throws from List.get instead of returning null.
     */
    public CPSPaymentCard getPaymentCardAtIndex(final int index) throws Exception {
        // Get card.
        final CPSPaymentCard paymentCard = getPaymentCards().get(index);

        Log.v(TAG, "getPaymentCardAtIndex() end.");
        return paymentCard;
    }

    /**
     * This function returns the card with the specified payment card ID.
     *
     * @param cardId The cardId of the card.
     * @return The HcePaymentCard instance that has the same ID, or null if not found.
     */
    public CPSPaymentCard getPaymentCardWithId(final String cardId) throws Exception {
        CPSPaymentCard resultPaymentCard = null;

        // Get all cards.
        final List<? extends CPSPaymentCard> paymentCards = getPaymentCards();

        // Loop through the cards looking for the card with same id.
        for (CPSPaymentCard paymentCard : paymentCards) {
            // The match is made on the card's id, with cardId as the argument to equals. A null
            // cardId therefore just fails to match, while a card with a null id throws.
            if (paymentCard.getCardId().equals(cardId)) {
                Log.v(TAG, "getPaymentCardWithId() card exists");
                resultPaymentCard = paymentCard;
                break;
            }
        }

        Log.v(TAG, "getPaymentCardWithId() end.");
        return resultPaymentCard;
    }

 /*
  * To process APDUs coming from the terminal
  */

    public byte[] processCommandApdu(byte[] commandApdu) {
        // The APDUs carry card data, so neither the command nor the response is logged. A null
        // response is returned as null, and ApduService passes that on to sendResponseApdu.
        Log.v("HCE", "processCommandApdu() begin.");

        byte[] response = null;

        try {
            // Make sure the client is already initialized.
            if (!isCpClientInitialized()) {
                Log.e(TAG, "processCommandApdu() error: the CP client is not initialized. Cannot process APDUs yet.");
            } else {
                // Check if there is a transaction already.
                if (currentTransaction == null) {
                    // There is no active transaction -> we need to start one first.
                    Log.v(TAG, "processCommandApdu() There is no current transaction. Starting a new one.");
                    // A transaction is started lazily on the first APDU that arrives with none
                    // active. If starting fails, this APDU gets a null response instead of an
                    // exception.
                    try {
                        // Start new transaction.
                        startPaymentTransaction();
                    } catch (Exception e) {
                        Log.e(TAG, "processCommandApdu() Could not start a transaction. Exception: " + e);
                    }
                }

                // This is checked again because startPaymentTransaction can leave
                // currentTransaction null, for example when there is no card or the client is not
                // initialized.
                if (currentTransaction != null) {
                    Log.v(TAG, "processCommandApdu() passing the APDU to the CP client.");
                    // Passing the APDU to the CP Client and getting back the response APDU.
                    currentTransaction.getPaymentCard();
                    response = currentTransaction.processCommandApdu(commandApdu);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }

        // Return the response.
        Log.v("HCE", "processCommandApdu() end.");
        return response;
    }

 /*
  * To handle CPSPaymentTransaction-related activities
  */

    public synchronized void startPaymentTransaction() throws Exception {
        Log.v(TAG, "startPaymentTransaction() begin.");

        // Check if the client is properly initialized and if there is no running transaction.
        if (isCpClientInitialized() && currentTransaction == null) {
            Log.v(TAG, "startPaymentTransaction() starting a new transaction.");

            // Set default payment card if null.
            if (paymentCardToUse == null) {
                Log.v(TAG, "startPaymentTransaction() payment card is not selected. Using the default card.");
                paymentCardToUse = getRunningCpClient().getDefaultPaymentCard();
            }

            // The payment card can be used only when it is READY.
            if (paymentCardToUse != null && paymentCardToUse.getState() != CPSPaymentCard.CardState.READY) {
                myApplication.showToast("云卡不可用");
            }

            if (paymentCardToUse != null && paymentCardToUse.getState() == CPSPaymentCard.CardState.READY) {
                // Start new transaction with the selected payment card.
                currentTransaction = paymentCardToUse.startPaymentTransaction(CPSPaymentCard.PaymentMode.CONTACTLESS_PAYMENT);
            }
        }

        Log.v(TAG, "startPaymentTransaction() end.");
    }

    public synchronized void abortPaymentTransaction() {
        // Only a STARTED transaction is aborted and cleared. In any other state the reference is
        // kept.
        if (currentTransaction != null && currentTransaction.getState() == CPSPaymentTransaction.TransactionState.STARTED) {
            currentTransaction.abortPaymentTransaction(CPSPaymentTransaction.AbortReason.APPLICATION_ABORT);
            currentTransaction = null;
            Log.v(TAG, "abortPaymentTransaction() transaction aborted.");
        } else {
            Log.v(TAG, "abortPaymentTransaction() no transaction ongoing.");
        }
    }

    public synchronized CPSPaymentTransaction getCurrentTransaction() {
        Log.v(TAG, "getCurrentTransaction()");
        return currentTransaction;
    }

    /**
     * On failure this returns null, so callers can tell an error from an empty result.
     */
    public synchronized String startOnlineTransaction(String tokenId, String tags) {
        Log.v(TAG, "startOnlineTransaction()");
        String result = null;
        try {
            result = getRunningCpClient().startOnlineTransaction(tokenId, tags);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.v(TAG, "startOnlineTransaction() end.");

        return result;
    }

    public synchronized void setPaymentCardToUse(int paymentCardPosition) throws Exception {
        paymentCardToUse = getPaymentCardAtIndex(paymentCardPosition);
    }

    public synchronized void setPaymentCardToUse(String paymentCardId) throws Exception {
        paymentCardToUse = getPaymentCardWithId(paymentCardId);
    }

    /**
     * This only checks that a transaction exists. The pin is not passed on anywhere.
     */
    public void providePinForCurrentTransaction(final String pin) throws Exception {
        Log.v(TAG, "providePinForCurrentTransaction() begin.");

        if (currentTransaction == null) {
            throw new Exception("There is no transaction running.");
        } else {
            Log.v(TAG, "providePinForCurrentTransaction() passing pin.");
        }

        Log.v(TAG, "providePinForCurrentTransaction() end.");
    }

 /*
  * Other utility methods
  */

    public synchronized boolean isApplicationAlive() {
        return (myApplication != null);
    }
 /*
  * Implementation of the CPSApplicationInterface
  */

    @Override
    public void onInitializeCompleted(CPSError hceError, String errorMessage) {
        Log.v(TAG, "onInitializeCompleted() begin. HceError: " + hceError + ", errorMessage: " + errorMessage);

        if (hceError == CPSError.ERROR_NONE) {

        }

        Log.v(TAG, "onInitializeCompleted() end.");
    }

    @Override
    public void onClientEvent(ClientEvent clientEvent) {
        Log.v(TAG, "onClientEvent() begin. clientEvent: " + clientEvent);
        switch (clientEvent) {
            case INITIALIZING:
                Log.e("HCETEST", "INITIALIZING");
                break;
            case READY:
                Log.e("HCETEST", "READY");
                break;
            case REVOKED:
                Log.e("HCETEST", "REVOKED");
                break;
            case SUSPENDED:
                Log.e("HCETEST", "SUSPENDED");
                break;
        }

        Log.v(TAG, "onClientEvent() end.");
    }

    @Override
    public void onPaymentCardEvent(final PaymentCardEvent paymentCardEvent, CPSPaymentCard paymentCard) {
        Log.v(TAG, "onPaymentCardEvent() begin. paymentCardEvent: " + paymentCardEvent + ", HcePaymentCard ID: " + (paymentCard == null ? "" : paymentCard.getCardId()));

        switch (paymentCardEvent) {
            case CARD_ADDED:
                // 申请卡成功
                Log.e("callback", "申请云卡成功.");
                paymentCardToUse = paymentCard;
                // A newly added card that is still INACTIVATED gets an activation code requested
                // at once. The activation-code callback follows from that request.
                if (paymentCard.getState() == CPSPaymentCard.CardState.INACTIVATED) {
                    try {
                        applyCode(paymentCardToUse.getCardId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showToast("申请云卡成功.");
                break;
            case CARD_ACTIVATION_CODE_APPLIED:
                // 申请激活码成功
                Log.e("callback", "申请激活码成功.");
                paymentCardToUse = paymentCard;
                showToast("激活码已发送到您的手机.");
                break;
            case CARD_ACTIVATED:
                // 激活卡成功,同时将云卡设置为默认卡
                Log.e("callback", "云卡激活成功.");
                paymentCardToUse = paymentCard;
                showToast("云卡激活成功.");
                try {
                    // Making the card the default means startPaymentTransaction picks it when no
                    // card has been selected.
                    getRunningCpClient().setDefaultPaymentCard(paymentCardToUse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CARD_SUSPENDED:
                // 卡片暂停使用
                Log.e("callback", "云卡暂停使用.");
                showToast("云卡暂停使用.");
                break;
            case CARD_RESUMED:
                // 卡片恢复使用
                Log.e("callback", "云卡已恢复使用.");
                showToast("云卡已恢复使用.");
                break;
            case CARD_DELETED:
                // 删除卡片
                Log.e("callback", "云卡已注销.");

                // Example: revoking 3 cards sets rest to 3. The first two deletions raise deleted
                // to 2, and the third, the batch's last, resets both to 0.
                if (deletedCPSCardCount + 1 == restCPSCardCount) {
                    restCPSCardCount = 0;
                    deletedCPSCardCount = 0;
                } else {
                    deletedCPSCardCount++;
                }
                break;
            case ALL_KEY_TOKENS_CONSUMED:
                //剩余0个 LUK
                Log.e("callback", "LUK 已全部使用.");

                break;
            case KEY_TOKEN_CONSUMED:
                // 使用了一个 LUK
                Log.e("callback", "一个 LUK 被使用.");

                break;
            case CARD_PROFILE_UPDATED:
                // 个人化数据更新成功
                Log.e("callback", "个人化数据更新成功.");
                break;
            case KEY_TOKENS_RECEIVED:
                // LUK 下载成功
                Log.e("callback", "LUK 下载成功.");

                break;
            default:
                break;
        }
        // The UI callback receives every card event, including ones not handled above.
        if (mCallback != null) {
            mCallback.onCallback(paymentCardEvent);
        }

        Log.v(TAG, "onPaymentCardEvent() end.");
    }

    @Override
    public void onPaymentCardError(CPSError hceError, CPSPaymentCard paymentCard, String errorMessage) {
        myApplication.showToast("云卡错误");

    }

    @Override
    public void onPaymentTransactionEvent(PaymentTransactionEvent paymentTransactionEvent, CPSPaymentTransaction paymentTransaction) {
        Log.v(TAG, "onPaymentTransactionEvent() begin. paymentTransactionEvent: " + paymentTransactionEvent);
        // The result activity starts for a completed transaction only, from the application
        // context, so it needs FLAG_ACTIVITY_NEW_TASK. Other events leave the transaction running.
        Intent intent = new Intent(myApplication, PayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (paymentTransactionEvent) {
            case TRANSACTION_COMPLETED_SUCCESS:
                // 交易成功
                currentTransaction = null;
                intent.putExtra("isSuccess", true);
                break;
            case TRANSACTION_COMPLETED_APPLICATION_ABORTED:
                // 用户取消交易
                currentTransaction = null;
                break;
            default:
                return;
        }

        myApplication.startActivity(intent);
        Log.v(TAG, "onPaymentTransactionEvent() end.");
    }

    @Override
    public void onPaymentTransactionError(CPSError hceError, CPSPaymentTransaction paymentTransaction, String errorMessage) {
        Log.v(TAG, "onPaymentTransactionError() begin. HceError: " + hceError + ", errorMessage: " + errorMessage);

        // Every state clears the current transaction. An error that arrives after the transaction
        // was completed or aborted finds none to clear.
        if (currentTransaction != null) {
            switch (currentTransaction.getState()) {
                default:
                    currentTransaction = null;
                    break;
            }
        }

        Log.v(TAG, "onPaymentTransactionError() end.");
    }

    @Override
    public void onOperationEvent(OperationEvent operationEvent) {
        Log.v(TAG, "onOperationEvent() begin. event: " + operationEvent);

        switch (operationEvent) {
            case OPERATION_PENDING_NO_NETWORK:
                // 没有网络
                Log.w(TAG, "onOperationEvent() no network available.");

                if (isApplicationAlive()) {
                    showToast("网络错误");
                }
                break;
            case USER_DATA_CLEANED:
                Log.e("HCETEST", "onOperation() USER_DATA_CLEANED begin. success ");
                break;
            default:
                break;
        }

        Log.v(TAG, "onOperationEvent() end.");
    }

    @Override
    public void onOperationError(CPSError hceError, String s) {
        Log.e(TAG, "onOperationError() end.");

    }

    public boolean isPinRequired(CPSPaymentTransaction hcePaymentTransaction) {
        Log.v(TAG, "isPinRequired() begin. HcePaymentCard ID: " + hcePaymentTransaction.getPaymentCard().getCardId());
        boolean result = true;

        // Example: an amount of 24.99 compares as -1, so no pin is needed. An amount of exactly 25
        // or more keeps the pin required.
        BigDecimal maxAmountWithoutPin = new BigDecimal(25);
        Log.v(TAG, "isPinRequired() maxAmountWithoutPin: " + maxAmountWithoutPin);
        if (hcePaymentTransaction.getPaymentAmount().compareTo(maxAmountWithoutPin) == -1) {
            result = false;
        }

        if (hcePaymentTransaction.getState() == CPSPaymentTransaction.TransactionState.STARTED) {
        }

        Log.v(TAG, "isPinRequired() end. result: " + result);

        return result;
    }

 /*
  * Methods to test the Service approach. They are not part of the CP Client application.
  * They only build fake push notification intents.
  */

    public void addCardProfileData() {
        getPushNotificationIntent("1".getBytes());
        try {Thread.sleep(100);} catch (Exception e) {}
    }

    public void addSingleUseKeyData() {
        getPushNotificationIntent("2".getBytes());
        try {Thread.sleep(100);} catch (Exception e) {}
    }

    /**
     * The intent is only built and returned. Nothing in this class sends it.
     */
    public Intent getPushNotificationIntent(byte[] byteData) {
        Intent intent = new Intent();
        String data = new String(byteData);
        Log.v("CPServerSimulator", "getPushNotificationIntent toString: " + data + " len:" + data.length());
        intent.putExtra("cpsClientLibraryPushNotification", data);
        return intent;
    }


    public void requestCloudCard(CPSApplyCardInformation hceApplyCardInformation) throws Exception {

        if (isCpClientInitialized()) {
            getRunningCpClient().applyCard(hceApplyCardInformation);

        }

        Log.v(TAG, "requestCloudCard() end.");
    }

    public void requestCloudCardWithEncrypt(CPSApplyCardInformation hceApplyCardInformation) throws Exception {

        if (isCpClientInitialized()) {
            getRunningCpClient().applyCardWithElementsEncrypted(hceApplyCardInformation);

        }

        Log.v(TAG, "requestCloudCardWithEncrypt() end.");
    }

    public void applyCode(String cardId) throws Exception {

        if (isCpClientInitialized()) {
            getRunningCpClient().applyActivationCode(cardId);

        }

        Log.v(TAG, "applyCode() end.");
    }

    public void activateCard(String activationCode) {
        if (isCpClientInitialized()) {
            // This relies on paymentCardToUse having been set, usually by the CARD_ADDED or
            // CARD_ACTIVATION_CODE_APPLIED events. If it is null, this throws.
            getRunningCpClient().activateCard(paymentCardToUse.getCardId(), activationCode);

        }

        Log.v(TAG, "activateCard() end.");
    }

    public void activateCard(String cardId, String activationCode) {
        if (isCpClientInitialized()) {
            getRunningCpClient().activateCard(cardId, activationCode);

        }

        Log.v(TAG, "activateCard() end.");
    }

    public void revokeCard(String cardId) {

        if (!isCpClientInitialized()) {
            showToast("云服务客户端未初始化");
        } else {
            getRunningCpClient().revokeCard(cardId);

        }

        Log.v(TAG, "revokeCard() end.");
    }

    @Override
    public String getUserId() {
        // An id set explicitly takes precedence over the logged-in user's customer id. It stays
        // null when there is neither.
        if (mUserId != null) {
            return mUserId;
        }
        User user = UserCenter.getInstance().getUser();
        return user != null ? user.getCustomerId() : null;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    @Override
    public void pushNotificationIdArrived() {


    }

    public synchronized CPSClient getRunningCpClient() {
        createCpClientObject();
        CPSClient.ClientState clientState;
        // An uninitialized client is closed, which sets cpClient to null. The getState call just
        // below then throws, and callers such as isCpClientInitialized catch that.
        if (!cpClient.isInitialized()) {
            showToast("云服务客户端未初始化");
            closeCpClientWhenPossible();
        }

        // Check its state.
        clientState = cpClient.getState();
        // Any state other than READY triggers start. A successful start also launches
        // HceClientService, which closeCpClient later stops.
        if (clientState != CPSClient.ClientState.READY) {
            CPSError hceError = cpClient.start();
            if (hceError == CPSError.ERROR_NONE) {
                Log.v(TAG, "getRunningCpClient() start successful. Starting also the CpClientService.");
                Intent intent = new Intent(myApplication, HceClientService.class);
                myApplication.startService(intent);
            } else if (hceError == CPSError.ERROR_ALREADY_STARTED) {
                // Do nothing here.
            } else {
                Log.e(TAG, "getRunningCpClient() could not start the CP Client. error: " + hceError);
                showToast(hceError.toString());
            }
        }

        return cpClient;
    }

    private void showToast(String text) {
        myApplication.showToast(text);
    }

    public void startUnionService() {

        Intent startIntent = new Intent(myApplication, HcePushService.class);
        myApplication.startService(startIntent);
    }

    public boolean isNFCCanUse() {
        boolean deviceHasHceFeature = myApplication.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
        final NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(myApplication);
        if (deviceHasHceFeature && nfcAdapter != null) {
            if (!nfcAdapter.isEnabled()) {
                showToast("请检查您的NFC 功能是否开启");
                return false;
            }
            return true;
        } else {
            showToast("您的手机不支持NFC");
            return false;
        }
    }

    public void revokeAllCard() {
        List<? extends CPSPaymentCard> cardList = getPaymentCards();

        if (cardList != null) {

            int size = cardList.size();
            // Both counters are reset before revoking so that CARD_DELETED events can be matched
            // to this batch.
            restCPSCardCount = size;
            deletedCPSCardCount = 0;
            for (int i = 0; i < size; ++i) {
                CPSPaymentCard paymentCard = cardList.get(i);
                revokeCard(paymentCard.getCardId());
            }
        }
    }

    public int getRestCPSCardCount() {

        List<? extends CPSPaymentCard> cardList = getPaymentCards();
        return cardList == null ? 0 : cardList.size();
    }

    public void setCallback(SimpleCallback callback) {
        mCallback = callback;
    }

    public int getRestCPSCardCountNow() {
        return restCPSCardCount;
    }
}
