package com.miravex.wallet.common;

/**
 * @ClassName: Channel
 * @Description: 渠道
 */
public class Channel {

    /**
     * Channel code sent as a plain string.
     */
    public static final String APP_MARKET="ali";//阿里云市场
}
