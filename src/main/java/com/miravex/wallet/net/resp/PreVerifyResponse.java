package com.miravex.wallet.net.resp;

/**
 * 身份认证Response
 */
public class PreVerifyResponse extends BaseResponseHeadBody {

}
