package com.miravex.wallet.common;

/**
 * @ClassName: ShopCartStatus
 * @Description: 购物车状态
 */
public class ShopCartStatus {

    /**
     * Shares its codes with ApplyState.INIT at 0, but these are separate sets.
     */
    public static final int INIT = 0; //初始
    public static final int CONFIRMED = 1; //确定
    public static final int UNPAY = 2; //待支付

}
