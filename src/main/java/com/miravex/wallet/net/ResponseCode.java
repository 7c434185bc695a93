/*
 * Result code strings: two success forms and the FAILED code that ErrorAction assigns.
 */
package com.miravex.wallet.net;

public class ResponseCode {

    public static final String SUCCESS = "0000";
    public static final String SUCCESS_2 = "000000";
    public static final String FAILED = "999999";
}
