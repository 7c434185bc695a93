/*
 * Collects the string keys under which values are stored and read when data passes between
 * screens. A writer and a reader must use the same constant, so changing a value's text breaks the
 * pairing for anything stored under the old text.
 */
package com.miravex.wallet.common;

/**
 * @ClassName: IntentKey
 * @Description: 路由相关
 */
public class IntentKey {

    public final static String TEXT = "text";
    public final static String URL = "url";
    public final static String SUCCESS = "success";
    public final static String CAPTCHA = "captcha";
    public final static String EXIT_APP = "exit";
    public final static String IS_INIT = "is_init";
    public final static String IS_LOGOUT = "is_logout";
    public final static String ORDER_DETAIL = "order_detail";
    public final static String TITLE = "title";
    public final static String ORDER = "order";
    /**
     * PRODUCT_ID's text is planId while PRODUCTID's text is productId, so the two names look alike
     * but address different entries.
     */
    public static final String PRODUCT_ID = "planId"; //产品编号
    public static final String MODE = "mode"; //产品模式
    public static final String PRODUCT = "product"; //产品
    public final static String CORPORATEANNOUNCEMENT = "CorporateAnnouncement"; //企业公告
    public final static String MOBILE_NUM = "mobile_num"; //手机号
    public final static String BANKCARD = "bankcard"; //银行卡信息
    public final static String INSURER = "insurer"; //投保人
    public final static String AMOUNT = "amount"; //金额
    public final static String OBJECT = "object"; //转介对象
    /**
     * BANK and BANKCARD both carry bank card info by their comments, yet their texts are bank and
     * bankcard, so a value put under one is not found under the other.
     */
    public final static String BANK = "bank"; //银行卡信息
    public final static String BANK_CODE = "bank_code"; //银行卡code
    public final static String POLICY_ID = "policy_id"; //保单ID
    public final static String ORDER_ID = "order_id"; // 收银台 - 订单ID
    public final static String PAY_APPLY_ID = "pay_apply_id"; // 收银台 - 支付申请单ID
    public final static String PRODUCTID = "productId"; //产品编号
    public final static String GMODE = "gmode"; //购买方式编号
    public final static String PRICE = "price"; //触屏版价格
    public final static String FILE_NAME = "file_name"; //下载文件名
    public final static String SHOW_TAB = "show_tab"; //投资-tab标识
    public final static String HAS_FLOAT_RATE = "hasFloatRate"; //有无浮动标识
    public final static String ISRAISERATE = "isRaiseRate"; //是否是加息利率
    public static final String POLICY_STATUS = "policy_status"; //保单状态

    /**
     * MAX_YIELD and MIN_YIELD use camelCase texts, as do payPwd and isRaiseRate, while most others
     * use snake_case; the text must be copied exactly, not inferred from the constant name.
     */
    public static final String MAX_YIELD = "maxYield"; //最大收益率
    public static final String MIN_YIELD = "minYield"; //最小收益率
    public final static String PLAN_NAME = "plan_name"; //计划名称

    public static final String CANCELABLE = "cancelable"; //能否撤单

    public static final String STARTING_INVESTMENT_AMOUNT = "starting_investment_amount"; //起投金额

    public static final String PAY_PWD = "payPwd"; //交易密码

    public static final String ANNUAL_YIELD = "annual_yield"; //预期年化收益率

    public static final String SINGLE_PURCHASE_LIMIT = "single_purchase_limit"; //单笔购买限制

    public static final String AVAILABLE_AMOUNT = "available_amount"; //可购买金额
}
