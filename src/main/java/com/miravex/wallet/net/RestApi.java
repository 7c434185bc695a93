/*
 * Retrofit service interface: each method names its endpoint through a Urls constant and the
 * response class the body is parsed into. It returns an RxJava Observable that performs the call
 * once subscribed. Almost every call is a multipart POST whose @PartMap keys become form-data part
 * names. listBanks is a plain GET, uploadImage adds one file part, and the liveness and OCR calls
 * post a single object through @Body. Relative Urls paths resolve against the Retrofit base URL,
 * while the absolute FILE_UPLOAD, OCR_URL and LIVENESS_URL override it. The two OCR methods share
 * one URL and body type and differ only in their response class.
 */
package com.miravex.wallet.net;

import com.miravex.wallet.net.req.LivenessImageRequestBody;
import com.miravex.wallet.net.req.OCRRequestBody;
import com.miravex.wallet.net.resp.ActiveZytCardResponse;
import com.miravex.wallet.net.resp.AdResponse;
import com.miravex.wallet.net.resp.ApplyCashResponse;
import com.miravex.wallet.net.resp.ApplyCreditResponse;
import com.miravex.wallet.net.resp.ApplyInstalResponse;
import com.miravex.wallet.net.resp.ApplyRepayResponse;
import com.miravex.wallet.net.resp.BankResponse;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.BaseResponseNew;
import com.miravex.wallet.net.resp.BindAcctPointsResponse;
import com.miravex.wallet.net.resp.BindDebitCardResponse;
import com.miravex.wallet.net.resp.CashDetailResponse;
import com.miravex.wallet.net.resp.CashListResponse;
import com.miravex.wallet.net.resp.ConsumeListResponse;
import com.miravex.wallet.net.resp.CurrentBillDetailResponse;
import com.miravex.wallet.net.resp.CurrentBillResponse;
import com.miravex.wallet.net.resp.HomeConstantResponse;
import com.miravex.wallet.net.resp.IndexResponse;
import com.miravex.wallet.net.resp.LivenessImageResponse;
import com.miravex.wallet.net.resp.LoanConstantResponse;
import com.miravex.wallet.net.resp.OCRIdCardBackResponse;
import com.miravex.wallet.net.resp.OCRIdCardFrontResponse;
import com.miravex.wallet.net.resp.PhoneBookCountResponse;
import com.miravex.wallet.net.resp.PreVerifyResponse;
import com.miravex.wallet.net.resp.PwdLoginResponse;
import com.miravex.wallet.net.resp.QrCodeResponse;
import com.miravex.wallet.net.resp.QrTransQueryResponse;
import com.miravex.wallet.net.resp.QueryBindDebitCardResponse;
import com.miravex.wallet.net.resp.QueryBocPointsResponse;
import com.miravex.wallet.net.resp.RepayPlanResponse;
import com.miravex.wallet.net.resp.RepaymentListResponse;
import com.miravex.wallet.net.resp.SendCaptchaCashResponse;
import com.miravex.wallet.net.resp.SignInResponse;
import com.miravex.wallet.net.resp.TransferPointsResponse;
import com.miravex.wallet.net.resp.WhiteListResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * HTTP and parse failures arrive through the Observable's onError. An ErrorAction passed there
 * turns anything that is not a ResponseError into one carrying ResponseCode.FAILED. Callers build
 * the part map themselves, and the map's iteration order sets the order of the parts in the
 * request body, so a LinkedHashMap keeps insertion order while a HashMap does not.
 */
public interface RestApi {

    /**
     * 注册
     */
    @Multipart
    @POST(Urls.SIGN_IN)
    Observable<SignInResponse> signIn(@PartMap Map<String, RequestBody> map);

    /**
     * 短信验证码登录
     */
    @Multipart
    @POST(Urls.DYNAMIC)
    Observable<BaseResponse> dynamic(@PartMap Map<String, RequestBody> map);

    /**
     * 查询是否登录
     */
    @Multipart
    @POST(Urls.LOGIN_STATUS)
    Observable<BaseResponse> getLoginStatus(@PartMap Map<String, RequestBody> map);

    /**
     * 设置登录密码
     */
    @Multipart
    @POST(Urls.SET_PWD)
    Observable<BaseResponse> setPwd(@PartMap Map<String, RequestBody> map);

    /**
     * 登录
     */
    @Multipart
    @POST(Urls.PWD_LOGIN)
    Observable<PwdLoginResponse> pwdLogin(@PartMap Map<String, RequestBody> map);

    /**
     * 重置密码-发送验证码
     */
    @Multipart
    @POST(Urls.RESET_PWD_SEND_SMS_CODE)
    Observable<BaseResponseNew> resetPwdSendSmsCode(@PartMap Map<String, RequestBody> map);

    /**
     * 重置密码-校验验证码
     */
    @Multipart
    @POST(Urls.RESET_PWD_DYNAMIC)
    Observable<BaseResponse> resetPwdDynamic(@PartMap Map<String, RequestBody> map);

    /**
     * 重置密码-设置密码
     */
    @Multipart
    @POST(Urls.RESET_PWD)
    Observable<BaseResponse> resetPwd(@PartMap Map<String, RequestBody> map);

    /**
     * 重置密码-状态查询
     */
    @Multipart
    @POST(Urls.RESET_PWD_STATUS)
    Observable<BaseResponse> resetPwdStatus(@PartMap Map<String, RequestBody> map);

    /**
     * 获取筑云通验证码
     */
    @Multipart
    @POST(Urls.SEND_CAPTCHA)
    Observable<BaseResponse> sendCaptcha(@PartMap Map<String, RequestBody> map);

    /**
     * 发送短信验证码
     */
    @Multipart
    @POST(Urls.SEND_SMS_CODE)
    Observable<BaseResponse> sendSmsCode(@PartMap Map<String, RequestBody> map);

    /**
     * 绑定银行借记卡
     */
    @Multipart
    @POST(Urls.BIND_DEBIT_CARD)
    Observable<BindDebitCardResponse> bindDebitCard(@PartMap Map<String, RequestBody> map);

    /**
     * 中银积分绑卡
     */
    @Multipart
    @POST(Urls.BIND_ACCT)
    Observable<BindAcctPointsResponse> bindAcctPoints(@PartMap Map<String, RequestBody> map);

    /**
     * 中银积分查询
     */
    @Multipart
    @POST(Urls.QUERY_BOC_POINTS)
    Observable<QueryBocPointsResponse> queryBocPoints(@PartMap Map<String, RequestBody> map);

    /**
     * 中银积分兑现
     */
    @Multipart
    @POST(Urls.TRANSFER_POINTS)
    Observable<TransferPointsResponse> transferPoints(@PartMap Map<String, RequestBody> map);

    /**
     * 激活筑云通借记卡
     */
    @Multipart
    @POST(Urls.ACTIVE_ZYT_CARD)
    Observable<ActiveZytCardResponse> activeZytCard(@PartMap Map<String, RequestBody> map);

    /**
     * 借记卡绑卡列表查询
     */
    @Multipart
    @POST(Urls.QUERY_BIND_DEBITCARD)
    Observable<QueryBindDebitCardResponse> queryBindDebitCard(@PartMap Map<String, RequestBody> map);

    /**
     * 当前欠款查询
     */
    @Multipart
    @POST(Urls.CURRENT_BILL)
    Observable<CurrentBillResponse> currentBill(@PartMap Map<String, RequestBody> map);

    /**
     * 当前欠款详情查询
     */
    @Multipart
    @POST(Urls.CURRENT_BILL_DETAIL)
    Observable<CurrentBillDetailResponse> currentBillDetail(@PartMap Map<String, RequestBody> map);

    /**
     * 申请提现
     */
    @Multipart
    @POST(Urls.APPLY_CASH)
    Observable<ApplyCashResponse> applyCash(@PartMap Map<String, RequestBody> map);

    /**
     * 发送提现短信
     */
    @Multipart
    @POST(Urls.SEND_CAPTCHA_CASH)
    Observable<SendCaptchaCashResponse> sendCaptchaCash(@PartMap Map<String, RequestBody> map);

    /**
     * 获取提现列表
     */
    @Multipart
    @POST(Urls.GET_CASH_LIST)
    Observable<CashListResponse> getCashList(@PartMap Map<String, RequestBody> map);

    /**
     * 申请分期
     */
    @Multipart
    @POST(Urls.APPLY_INSTAL)
    Observable<ApplyInstalResponse> applyInstal(@PartMap Map<String, RequestBody> map);

    /**
     * 申请还款
     */
    @Multipart
    @POST(Urls.APPLY_REPAY)
    Observable<ApplyRepayResponse> applyRepay(@PartMap Map<String, RequestBody> map);


    /**
     * This is the only GET and the only method without parameters, so no part map or body is sent:
     * only the Urls.BANKS path, resolved against the base URL.
     */
    @GET(Urls.BANKS)
    Observable<BankResponse> listBanks();

    /**
     * Posts to Urls.INDEX, which is labelled as the main-page endpoint. The parsed IndexResponse
     * arrives once through onNext, and then the Observable completes.
     */
    @Multipart
    @POST(Urls.INDEX)
    Observable<IndexResponse> index(@PartMap Map<String, RequestBody> map);

    /**
     * 电子面签
     *
     * @param partMap       提交的文本信息
     * @param partFileParam 图片文件
     */
    @Multipart
    @POST(Urls.FILE_UPLOAD)
    Observable<BaseResponse> uploadImage(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part partFileParam);

    /**
     * CONSUME_LIST, despite its name, holds the consume-detail path. This method and the next two
     * are the transaction detail queries; they share the same trans prefix and each parses into
     * its own response class.
     */
    @Multipart
    @POST(Urls.CONSUME_LIST)
    Observable<ConsumeListResponse> consumeDetail(@PartMap Map<String, RequestBody> map);

    /**
     * Urls.CASH_LIST is a different constant from the Urls.GET_CASH_LIST used by getCashList. It
     * points at a different path and parses into a different response class, so the two methods
     * are not interchangeable.
     */
    @Multipart
    @POST(Urls.CASH_LIST)
    Observable<CashDetailResponse> cashDetail(@PartMap Map<String, RequestBody> partMap);

    @Multipart
    @POST(Urls.REPAYMENT_LIST)
    Observable<RepaymentListResponse> repaymentDetail(@PartMap Map<String, RequestBody> partMap);

    /**
     * Urls.PHONE_BOOK labels this as the query for the number of contacts, and the count comes
     * back inside PhoneBookCountResponse.
     */
    @Multipart
    @POST(Urls.PHONE_BOOK)
    Observable<PhoneBookCountResponse> phoneBookCount(@PartMap Map<String, RequestBody> map);

    /**
     * Urls.VERIFY_LOAN_CAN labels this as the home-page credit-limit query, so the method name and
     * constant name differ. Follow the constant when tracing the endpoint.
     */
    @Multipart
    @POST(Urls.VERIFY_LOAN_CAN)
    Observable<PreVerifyResponse> preVerify(@PartMap Map<String, RequestBody> partMap);

    /**
     * Fetches the switch that opens or closes loan disbursement, as labelled on
     * Urls.CONSTANT_INDEX, parsed into HomeConstantResponse.
     */
    @Multipart
    @POST(Urls.CONSTANT_INDEX)
    Observable<HomeConstantResponse> constantsIndex(@PartMap Map<String, RequestBody> partMap);

    /**
     * As labelled on Urls.CONSTANT_LOAN, returns the configurable number of withdrawal days inside
     * LoanConstantResponse.
     */
    @Multipart
    @POST(Urls.CONSTANT_LOAN)
    Observable<LoanConstantResponse> loanConstants(@PartMap Map<String, RequestBody> partMap);

    /**
     * 筑云通代表支付
     */
    @Multipart
    @POST(Urls.APPLY_QR_CODE)
    Observable<QrCodeResponse> applyQrCode(@PartMap Map<String, RequestBody> map);

    /**
     * 绑卡二维码
     */
    @Multipart
    @POST(Urls.APPLY_OPEN_QR_CODE)
    Observable<BaseResponse> applyOpenQrCode(@PartMap Map<String, RequestBody> map);


    /**
     * 交易状态查询
     */
    @Multipart
    @POST(Urls.TRANS_QUERY)
    Observable<QrTransQueryResponse> transQuery(@PartMap Map<String, RequestBody> map);

    /**
     * 代表绑卡
     */
    @Multipart
    @POST(Urls.TIE_CARD_NO)
    Observable<BaseResponse> tieCardNo(@PartMap Map<String, RequestBody> map);

    /**
     * 代表绑卡签署三方协议
     */
    @Multipart
    @POST(Urls.TIE_CARD_NO_CONTRACT)
    Observable<BaseResponse> tieCardNoContract(@PartMap Map<String, RequestBody> map);

    /**
     * 筑云通设置支付密码
     */
    @Multipart
    @POST(Urls.QR_PAY_PWD)
    Observable<BaseResponse> submitAdditionalInfo(@PartMap Map<String, RequestBody> map);

    /**
     * 广告
     */
    @Multipart
    @POST(Urls.GET_AD)
    Observable<AdResponse> getAd(@PartMap Map<String, RequestBody> map);

    /**
     * 下载照片验证照片
     */
    @POST(Urls.LIVENESS_URL)
    Observable<LivenessImageResponse> getLivenessImage(@Body LivenessImageRequestBody body);

    /**
     * ocr 正面
     */
    @POST(Urls.OCR_URL)
    Observable<OCRIdCardFrontResponse> getOCRIdCardFront(@Body OCRRequestBody body);

    /**
     * ocr 反面
     */
    @POST(Urls.OCR_URL)
    Observable<OCRIdCardBackResponse> getOCRIdCardBack(@Body OCRRequestBody body);

    /**
     * 默认白名单查询
     */
    @Multipart
    @POST(Urls.WHITE_LIST)
    Observable<WhiteListResponse> whiteList(@PartMap Map<String, RequestBody> map);

    /**
     * 白名单提交申请
     */
    @Multipart
    @POST(Urls.WHITE_LIST_APPLY)
    Observable<BaseResponse> whiteUserApply(@PartMap Map<String, RequestBody> map);

    /**
     * 贷款申请
     */
    @Multipart
    @POST(Urls.APPLY_CREDIT)
    Observable<ApplyCreditResponse> applyCredit(@PartMap Map<String, RequestBody> map);

    /**
     * Repayment-plan query through Urls.REPAY_PLAN. Like the other multipart calls, it builds its
     * request only from the supplied part map.
     */
    @Multipart
    @POST(Urls.REPAY_PLAN)
    Observable<RepayPlanResponse> repayPlan(@PartMap Map<String, RequestBody> partMap);

}
