/*
 * Runs a bound Android service through which a caller first gets card information and then asks
 * for payment data for one card. getCardInfo checks a signed, time-stamped JSON token. It then
 * returns the session key, encoded under Keys.getSynKey(), while a background thread gathers READY
 * cards, encodes them as a JSON array under the session key and delivers them through the
 * callback. getPayInfo decodes the card id and tag data with that same session key and finds the
 * card in the list cached in paymentCardList. It then starts an online transaction and returns the
 * parsed tags encoded under the session key.
 */
package com.unionpay.mobile.android.hce.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.miravex.wallet.HceApplicationController;
import com.miravex.wallet.MyApplication;
import com.miravex.wallet.base.util.BytesUtil;
import com.miravex.wallet.base.util.DateUtils;
import com.miravex.wallet.base.util.EncryptUtils;
import com.miravex.wallet.base.util.Keys;
import com.miravex.wallet.base.util.PBOCUtils;
import com.miravex.wallet.base.util.PbocApplication;
import com.miravex.wallet.base.util.RSAUtils;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.user.UserCenter;
import com.gieseckedevrient.android.hceclient.CPSPaymentCard;

import java.security.PublicKey;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HceBankService extends Service
{
    private static final String TAG = "HCE";

    /**
     * Card list shared by every binder of this service; the getCardInfo worker thread sets it, and
     * getPayInfo reads it or loads it itself when it is still null.
     */
    private List<? extends CPSPaymentCard> paymentCardList;

    /**
     * Each bind gets a new binder object, but all of them read and write the same paymentCardList
     * field of this service.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        // 输出日志
        Log.d(TAG, "bind service");

        // 返回银行服务对象
        return new HceBankServiceBinder();
    }

    /**
     * AIDL stub implementation; calls arrive on binder threads, so getCardInfo moves its slow work
     * to a new thread, while getPayInfo does all its work before returning.
     */
    public class HceBankServiceBinder extends IHCEBankService.Stub
    {
        /**
         * Returns "" after calling onError when the context is missing or the signature fails.
         * Otherwise it returns the encoded session key at once, and the card list arrives later
         * through onResult or onError.
         */
        @Override
        public String getCardInfo(String signature, String reserved,
                IHCECallback cb) throws RemoteException
        {
            // 获取当前调用本方法的上下文
            Context context = getApplicationContext();
            if (context == null)
            {
                // 输出日志
                Log.d(TAG, "context is null");

                // 回调错误
                cb.onError("context is null");

                // 退出方法
                return "";
            }

            // 校验调用方的签名，不通过时不给出卡片信息和会话密钥
            if (!checkValid(signature))
            {
                // 回调错误
                cb.onError("signature is invalid");

                // 退出方法
                return "";
            }

            // 记录回调监听
            final IHCECallback fCallback = cb;

            // 开启一个新加入的线程
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    // 获取当前用户信息
                    try
                    {
                        // Stores a user id on the controller before cards are read; any exception
                        // here, including a missing running client, falls back to the customer id
                        // of UserCenter's current user.
                        final String userId = HceApplicationController.getInstance().getRunningCpClient().getRegisterUserId();
                        HceApplicationController.getInstance().setUserId(userId);
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG, "用户名获取失败");
                        User user = UserCenter.getInstance().getUser();
                        HceApplicationController.getInstance().setUserId(user.getCustomerId());
                    }


                    // 生成银行卡信息JSONArray
                    JSONArray cardArray = new JSONArray();

                    // Any exception while reading cards or building JSON ends with onError, so the
                    // caller never gets a partial array. A list with no READY cards is also
                    // reported as an error rather than as an empty array.
                    try
                    {
                        // 获取paymentCardList对象
                        paymentCardList = HceApplicationController.getInstance().getPaymentCards();
                        if (paymentCardList == null)
                        {
                            // 输出日志
                            Log.d(TAG, "paymentCardList is null");

                            // 回调错误信息
                            fCallback.onError("payment dard list is null");

                            // 退出方法
                            return;
                        }

                        // 循环获取银行卡信息
                        for (int i = 0; i < paymentCardList.size(); i++)
                        {
                            // Only READY cards are added. Each entry carries the card id under
                            // "num", and the same fixed name, type and institution values for
                            // every card.
                            CPSPaymentCard card = paymentCardList.get(i);

                            // 如果卡状态是做好的：CardState.READY
                            if (card.getState() == CPSPaymentCard.CardState.READY)
                            {
                                // 生成银行卡对象
                                JSONObject cardObj = new JSONObject();
                                // 1. 卡号
                                cardObj.put("num", card.getCardId());
                                // 2. 卡名
                                cardObj.put("name", "中银通支付");
                                // 3. 卡类型
                                cardObj.put("type", "04");
                                // 4. 机构号
                                cardObj.put("instNum", "48080000");

                                // 添加这张卡片到卡片集合JSONArray对象
                                cardArray.put(cardObj);
                            }
                        }

                        // 当没有可用的卡片时，回调错误信息
                        if (cardArray.length() == 0)
                        {
                            // 输出日志
                            Log.d(TAG, "no avialable cards");

                            // 回调错误信息
                            fCallback.onError("no avialable cards");
                            // 退出方法
                            return;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // onError can itself throw RemoteException, for example when the caller's
                        // process has gone; it is caught so the worker thread ends without further
                        // output.
                        try
                        {
                            // 回调错误信息，不返回不完整的卡片集合
                            fCallback.onError(e.getLocalizedMessage());
                        }
                        catch (RemoteException re)
                        {
                            re.printStackTrace();
                        }
                        return;
                    }

                    /**
                     * 返回结果
                     */
                    // 1. 输出日志
                    Log.d(TAG + "cardInfo", "cards: " + cardArray.length());

                    // 2. 加密返回
                    final String enc = EncryptUtils.encode(cardArray.toString(),
                            Keys.getSessionKey());
                    // The encoded card list is upper-cased before delivery, the same treatment
                    // given to the session key returned by getCardInfo.
                    final String encCard = enc.toUpperCase();

                    Log.d(TAG + "enc cardInfo", encCard);

                    try
                    {
                        // 返回加密以后的数据
                        fCallback.onResult(encCard, null);
                    }
                    catch (RemoteException e)
                    {
                        e.printStackTrace();
                    }
                }
            }).start();

            // 生成加密后的会话密钥
            String enc = EncryptUtils.encode(Keys.getSessionKey(),
                    Keys.getSynKey());

            // The caller needs the key behind Keys.getSynKey() to recover this session key, and
            // needs the session key to read the card list and to encode the arguments of
            // getPayInfo.
            enc = enc.toUpperCase();

            // 输出日志
            Log.d(TAG + "encSess： ", enc);

            // 返回加密后的会话密钥
            return enc;
        }

        /**
         * Expects bankCard and tagInfo encoded under the current session key; it reports only
         * through the callback, with onResult or onError, and returns nothing.
         */
        @Override
        public void getPayInfo(String bankCard, String tagInfo,
                String reserved, final IHCECallback cb) throws RemoteException
        {
            // 解密：接收的所有数据
            final String bankCardDec = EncryptUtils.decode(bankCard, Keys.getSessionKey());
            final String tagInfoDec = EncryptUtils.decode(tagInfo, Keys.getSessionKey());

            Log.d(TAG, "bankCard decrypted");
            Log.d(TAG, "tagInfo decrypted");


            CPSPaymentCard fPaymentcard = null;
            final IHCECallback fCallback = cb;

            final PbocApplication pbocApp = new PbocApplication();

            try
            {
                if (paymentCardList == null)
                {
                    // Reached when getPayInfo runs before any getCardInfo thread has filled the
                    // cache; the loaded list then stays in paymentCardList for later calls.
                    paymentCardList = HceApplicationController.getInstance().getRunningCpClient().getPaymentCards();
                }

                // Compares against the decoded card id; the loop does not break, so if two cards
                // share an id the last one is chosen.
                for (CPSPaymentCard cpsPaymentCard : paymentCardList)
                {
                    if (cpsPaymentCard.getCardId().equals(bankCardDec))
                    {
                        fPaymentcard = cpsPaymentCard;
                    }
                }

                if (fPaymentcard == null)
                {
                    Log.d(TAG, "paymentcard is null");
                    fCallback.onError("paymentcard is null");
                }
                else
                {
                    // The state is checked again here because a card that was READY when listed
                    // may have changed since.
                    if (fPaymentcard.getState() == CPSPaymentCard.CardState.READY)
                    {
                        // 获取交易卡片GPO信息
                        final String gpo = HceApplicationController.getInstance().getRunningCpClient().startOnlineTransaction(fPaymentcard, tagInfoDec);

                        // 生成标签信息处理JSONObject
                        final JSONObject tagObj = new JSONObject();

                        // 当状态码正确时，处理tags
                        if (PBOCUtils.checkSWcode(gpo))
                        {
                            // Tags are parsed only when the GPO status word check passes;
                            // otherwise tagObj stays empty and an encoded "{}" is still sent
                            // through onResult, not onError.
                            pbocApp.getInfo(gpo, tagObj);
                        }

                        Log.d(TAG, "tagObj: " + tagObj.length() + " tags");

                        // 加密标签信息结果
                        final String encTagObj = EncryptUtils.encode(
                                tagObj.toString(), Keys.getSessionKey());

                        // 返回加密以后的数据，第二参数是附加数据
                        fCallback.onResult(encTagObj, "");
                    }
                    else
                    {
                        fCallback.onError("payment card not ready.");
                    }
                }
            }
            catch (Exception e)
            {
                // Covers decoding failures, a missing running client and JSON errors; if onError
                // itself throws RemoteException, it leaves this method to the binder caller.
                fCallback.onError(e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a JSON string with "enc", a hex RSA signature, and "org", the signed text that also
     * carries a time. Returns true only when org is no more than five minutes old and the
     * signature over org's bytes verifies against the public key from the bundled certificate.
     * Unparseable JSON or an exception during verification gives false.
     */
    private boolean checkValid(String signature)
    {
        boolean verifyOK = false;

        JSONObject jsonReqParams = null;
        try
        {
            jsonReqParams = new JSONObject(signature);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        if (jsonReqParams != null)
        {
            final String enc = jsonReqParams.optString("enc");
            String org = jsonReqParams.optString("org");

            // For example, an org three minutes old gives 3 and goes on to verification, and six
            // minutes gives 6 and is rejected; exactly 5 still passes.
            long diffMin = DateUtils.passedMinute(org);

            if (diffMin > 5)
            {
                verifyOK = false;
            }
            else
            {
                String certFileName = "acp20151027.cer";
                PublicKey publickey = RSAUtils.getPublicKey(
                        MyApplication.getInstance(), certFileName);

                try
                {
                    // org.getBytes() uses the platform default charset, so the signer must have
                    // signed the same byte encoding of org.
                    verifyOK = RSAUtils.verify(publickey, BytesUtil.hexToBytes(enc),
                                org.getBytes());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        return verifyOK;
    }
}
