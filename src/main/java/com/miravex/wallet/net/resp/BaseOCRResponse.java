/*
 * Shared base that maps the JSON keys rtn, as an int, and message for its subclass replies.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseOCRResponse implements Serializable {

    @SerializedName("rtn")
    private int rtn;
    @SerializedName("message")
    private String message;
}
