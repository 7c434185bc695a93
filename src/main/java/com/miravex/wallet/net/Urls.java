/*
 * Central table of network addresses: test and production hosts, one active alias for each, and
 * the endpoint paths that RestApi's annotations reference. Annotation values must be compile-time
 * constants, so every entry is a static final String built only from literals and other constants.
 * Relative paths resolve against the Retrofit base URL, while FILE_UPLOAD, OCR_URL and
 * LIVENESS_URL are absolute and go to their own hosts. The javadoc on each path names the
 * operation it serves.
 */
package com.miravex.wallet.net;

/**
 * The endpoint paths below have no leading slash. Retrofit resolves such paths relative to the
 * base URL and keeps any path segment the base has, whereas a leading slash would resolve from the
 * host root and drop that segment.
 */
public class Urls {

    /**
     * 测试环境地址
     */
    public static final String BASE_UAT_URL = "http://203.0.113.10:8080/";
    /**
     * Unlike the BASE_ hosts, the OCR and liveness constants are complete endpoint addresses,
     * because RestApi uses them directly as request URLs.
     */
    public static final String OCR_UAT_URL = "http://203.0.113.20:9500/face/basic/ocr";
    public static final String LIVENESS_UAT_URL = "http://www.yitu-test.com/face/basic/check_image_package";
    /**
     * Host for the file-upload gateway; FILE_UPLOAD appends its path to whichever of these is
     * selected below.
     */
    public static final String BASE_FILE_UAT_URL = "http://test.wallet.example/";

    /**
     * 正式地址
     */
    public static final String BASE_PRO_URL = "https://api.wallet.example/";
    /**
     * The production OCR and liveness endpoints share one host and differ only in their path.
     */
    public static final String OCR_PRO_URL = "https://face.wallet.example/face/basic/ocr";
    public static final String LIVENESS_PRO_URL = "https://face.wallet.example/face/basic/check_image_package";
    public static final String BASE_FILE_PRO_URL = "https://payment.wallet.example/";

    /**
     * These four aliases decide which environment every request uses. Change all four together:
     * mixing, for example, a production base with a test OCR endpoint would send parts of one flow
     * to different back ends.
     */
    public static final String BASE_URL = BASE_PRO_URL;
    public static final String OCR_URL = OCR_PRO_URL;
    public static final String LIVENESS_URL = LIVENESS_PRO_URL;
    /**
     * FILE_UPLOAD is built from this alias. Since the whole expression is constant, the joined URL
     * is fixed at compile time and follows this alias only after recompiling.
     */
    public static final String BASE_FILE_URL = BASE_FILE_PRO_URL;

    /**
     * Ends with a slash like the base hosts, so joining it with one of these paths needs no
     * separator.
     */
    public static final String DOMAIN = "miravex2/";

    /**
     * This host is not tied to the environment switch above and stays the same whichever set is
     * active.
     */
    public static final String PROTOCAL_HTML_URL = "http://protocol.wallet.example/";

    /**
     * 注册
     */
    public static final String SIGN_IN = "user/register";
    /**
     * 查询是否登录
     */
    public static final String LOGIN_STATUS = "user/login/status";
    /**
     * 短信验证码登录
     */
    public static final String DYNAMIC = "user/login/dynamic";
    /**
     * 设置登录密码
     */
    public static final String SET_PWD = "user/setPwd";
    /**
     * 登录
     */
    public static final String PWD_LOGIN = "user/login";
    /**
     * 获取重置密码的短信验证码
     */
    public static final String RESET_PWD_SEND_SMS_CODE = "user/resetPwd/sendSMSCode";
    /**
     * 重置密码-校验验证码
     */
    public static final String RESET_PWD_DYNAMIC = "user/resetPwd/dynamic";
    /**
     * 重置密码-设置密码
     */
    public static final String RESET_PWD = "user/resetPwd/setPwd";
    /**
     * 重置密码-状态查询
     */
    public static final String RESET_PWD_STATUS = "user/resetPwd/status";

    /**
     * 发送验证码
     */
    public static final String SEND_CAPTCHA = "json/getSMSCode";
    /**
     * 发送短信验证码
     */
    public static final String SEND_SMS_CODE = "user/sendSMSCode";
    /**
     * 绑定借记卡
     */
    public static final String BIND_DEBIT_CARD = "json/bindDebitCard";
    /**
     * 中银积分绑卡
     */
    public static final String BIND_ACCT = "json/bindAcct";
    /**
     * 查询中银积分
     */
    public static final String QUERY_BOC_POINTS = "json/QueryBocPoints";
    /**
     * 中银积分兑换
     */
    public static final String TRANSFER_POINTS = "json/TransferPoints";
    /**
     * 激活借记卡
     */
    public static final String ACTIVE_ZYT_CARD = "json/activeZytCard";
    /**
     * 查询借记卡列表
     */
    public static final String QUERY_BIND_DEBITCARD = "debitCard/queryBindCard";
    /**
     * 查询账单
     */
    public static final String CURRENT_BILL = "bill/currentbill";
    /**
     * 查询账单详情
     */
    public static final String CURRENT_BILL_DETAIL = "bill/currentbill/detail";

    /**
     * 发起提现
     */
    public static final String APPLY_CASH = "json/applyCash";

    /**
     * 发送提现短信验证码
     */
    public static final String SEND_CAPTCHA_CASH = "json/getSmsCode";

    /**
     * 获取提现列表
     */
    public static final String GET_CASH_LIST = "json/getCashList";

    /**
     * 发起分期
     */
    public static final String APPLY_INSTAL = "json/applyInstal";

    /**
     * 发起还款
     */
    public static final String APPLY_REPAY = "json/applyRepay";

    /**
     * 获取银行卡列表
     */
    public static final String BANKS = "bank/list";

    /**
     * 主页面接口
     */
    public static final String INDEX = "user/index";

    /**
     * 电子面签
     */
    public static final String FILE_UPLOAD = BASE_FILE_URL + "paygate/uploadImage.json";

    /**
     * 消费明细
     */
    public static final String CONSUME_LIST = "trans/consume/detail";
    /**
     * 提现详情
     */
    public static final String CASH_LIST = "trans/cash/detail";
    /**
     * 还款列表
     */
    public static final String REPAYMENT_LIST = "trans/repayment/detail";
    /**
     * 查询通讯录联系人个数
     */
    public static final String PHONE_BOOK = "phoneBook/count";
    /**
     * 首页查询额度
     */
    public static final String VERIFY_LOAN_CAN = "loan/preVerify";
    /**
     * 开启/关闭 贷款发放状态
     */
    public static final String CONSTANT_INDEX = "wallet/constants/index";
    /**
     * 自定义提现天数
     */
    public static final String CONSTANT_LOAN = "wallet/constants/loan";

    /**
     * 生活
     */
    public static final String GOOD_LIFE = "beauty/life/index";

    /**
     * 申请二维码
     */
    public static final String APPLY_QR_CODE = "zyt/qrCode/applyQrCode";
    /**
     * 申请开卡二维码
     */
    public static final String APPLY_OPEN_QR_CODE = "zyt/qrCode/applyOpenQrCode";
    /**
     * 交易状态查询
     */
    public static final String TRANS_QUERY = "zyt/qrCodeTrans/transQuery";
    /**
     * 代表绑卡
     */
    public static final String TIE_CARD_NO = "zyt/cardNo/tieCardNo";
    /**
     * 代表绑卡签署三方协议
     */
    public static final String TIE_CARD_NO_CONTRACT = "zyt/cardNo/tieCardNoContract";
    /**
     * 筑云通设置支付密码
     */
    public static final String QR_PAY_PWD = "zyt/qrCode/submitAdditionalInfo";
    /**
     * 广告
     */
    public static final String GET_AD = "ios/getAd";
    /**
     * 默认白名单查询
     */
    public static final String WHITE_LIST = "whiteList/query";
    /**
     * 还款计划
     */
    public static final String REPAY_PLAN = "loan/repayment/plan";
    /**
     * 白名单提交申请
     */
    public static final String WHITE_LIST_APPLY = "credit/apply/whiteUser";
    /**
     * 贷款申请
     */
    public static final String APPLY_CREDIT = "credit/apply/v2";
}
