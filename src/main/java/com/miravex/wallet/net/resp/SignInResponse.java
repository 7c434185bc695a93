/*
 * Sign-in reply with no fields of its own beyond BaseResponse.
 */
package com.miravex.wallet.net.resp;

public class SignInResponse extends BaseResponse {
}
