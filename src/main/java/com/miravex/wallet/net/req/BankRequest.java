/*
 * Adds no fields or behaviour of its own to BaseRequest.
 */
package com.miravex.wallet.net.req;

public class BankRequest extends BaseRequest {

}
