/*
 * Fixed transaction-type codes, one String per operation, each labelled by its javadoc. They are
 * compile-time constants, so their values are copied into every class that reads them, and
 * changing one means recompiling those classes. No two fields hold the same value, so each code
 * identifies exactly one operation.
 */
package com.miravex.wallet.net;

/**
 * Keep the codes as Strings: several are zero-padded, and parsing them to numbers would drop the
 * padding. For example, "001" for the ad list would become 1 and "031" for the version check would
 * become 31, and neither would match the three-character form again. Related operations sit in
 * runs, such as the shopping-cart codes 120 to 122.
 */
public class TransType {

    /**
     * 登录
     */
    public static final String LOGIN = "102";
    /**
     * 注册/发码
     */
    public static final String SIGN_UP = "101";
    /**
     * 修改密码
     */
    public static final String UPDATE_PWD = "111";
    /**
     * 重置密码
     */
    public static final String RESET_PWD = "103";
    /**
     * 更改个人资料
     */
    public static final String UPDATE_PROFILE = "105";
    /**
     * 广告列表
     */
    public static final String LIST_ADS = "001";
    /**
     * 商品详情
     */
    public static final String PRODUCT_DETAIL = "004";
    /**
     * 商品列表
     */
    public static final String LIST_PRODUCT = "003";
    /**
     * 绑定银行卡
     */
    public static final String QNR = "011";
    /**
     * 上传真实身份
     */
    public static final String NAME_AUTH = "108";
    /**
     * 获取险种分类（一级）
     */
    public static final String LIST_INSU_CATES = "009";
    /**
     * 获取解绑可用银行
     */
    public static final String LIST_UNBIND_BANKS = "";
    /**
     * 购物车商品列表
     */
    public static final String LIST_SHOP_CART_ITEMS = "120";
    /**
     * 加入购物车
     */
    public static final String ADD_TO_SHOP_CART = "121";
    /**
     * 从购物车删除
     */
    public static final String DELETE_FROM_SHOP_CART = "122";
    /**
     * 获取险种续期列表
     */
    public static final String LIST_INSU_GROUPS = "124";
    /**
     * 计算购物车价格
     */
    public static final String CAL_SHOP_CART = "125";
    /**
     * 自动递交保单
     */
    public static final String ADD_INSU_GROUP = "126";
    /**
     * 保单支付预下单
     */
    public static final String PAY_APPLY = "127";
    /**
     * 计算费率
     */
    public static final String ADD_RATE = "128";
    /**
     * 获取费率列表
     */
    public static final String LIST_RATE = "129";
    /**
     * 获取保单列表
     */
    public static final String LIST_POLICIES = "150";
    /**
     * 查询保单详情
     */
    public static final String POLICY_DETAIL = "151";
    /**
     * 保单预保存（修改保单）
     */
    public static final String PRE_SAVE_POLICY = "152";
    /**
     * 保存保单
     */
    public static final String SAVE_POLICY = "153";
    /**
     * 确认缴款计划
     */
    public static final String CONFIRM_POLICY = "154";
    /**
     * 删除保单
     */
    public static final String DELETE_POLICY = "156";
    /**
     * 添加被保险人/投保人
     */
    public static final String ADD_INSURED = "157";
    /**
     * 获取被保险人/投保人列表
     */
    public static final String LIST_INSUREDS = "158";
    /**
     * 获取保险版本号
     */
    public static final String INSU_VERSION = "140";
    /**
     * 计算商品费用
     */
    public static final String CAL_PRICE = "141";
    /**
     * 支付
     */
    public static final String PAY = "142";
    /**
     * 好生活收藏
     */
    public static final String COLLECTION = "190";
    /**
     * 检查版本
     */
    public static final String CHECK_VERSION = "031";
}
