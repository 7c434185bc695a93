/*
 * Password login reply that adds to BaseResponse the failed-try count from JSON key "errorTimes",
 * which stays 0 when the key is absent.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

public class PwdLoginResponse extends BaseResponse{
	
	@SerializedName("errorTimes")
	private int errorTimes; // 登录失败次数
	
	public int getErrorTimes() {
		return errorTimes;
	}

	public void setErrorTimes(int errorTimes) {
		this.errorTimes = errorTimes;
	}
}
