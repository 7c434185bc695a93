// Stand-in for the HCE SDK's CPSError: result codes of client calls and error callbacks.
package com.gieseckedevrient.android.hceclient;

public enum CPSError {
    ERROR_NONE, ERROR_ALREADY_STARTED, ERROR_NOT_INITIALIZED, ERROR_CARD_NOT_FOUND, ERROR_INVALID_ACTIVATION_CODE
}
