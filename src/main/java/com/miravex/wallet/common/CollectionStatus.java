package com.miravex.wallet.common;

/**
 * @Summary: 收藏状态
 */
public class CollectionStatus {
    /**
     * Stored as int flags, 1 for collected and 0 for not.
     */
    public static final int COLLECTED = 1; //已收藏
    public static final int UNCOLLECT = 0; //未收藏
}
