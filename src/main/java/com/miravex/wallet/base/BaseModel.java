package com.miravex.wallet.base;

/**
 * Activity M层的基类，可以用于网络请求等
 *
 */

public interface BaseModel {
}
