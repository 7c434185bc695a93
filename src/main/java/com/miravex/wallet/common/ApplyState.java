package com.miravex.wallet.common;

/**
 * @ClassName: ApplyState
 * @Description: 保单投保状态
 */
public class ApplyState {

    /**
     * These codes are not contiguous; 103 and 105 to 108 have no constant here.
     */
    public static final int INIT = 0; //初始
    public static final int EXAMINING = 101; //核保处理中
    public static final int WAIT_ACTIVE = 102; //待支付
    public static final int RETURN = 104; //退回
    public static final int REJECT = 109; //拒保

}
