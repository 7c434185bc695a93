/*
 * Callback taking any number of untyped arguments, with their meaning agreed per caller.
 */
package com.miravex.wallet.interfaces;

public interface SimpleCallback {

    void onCallback(Object... args);
}
