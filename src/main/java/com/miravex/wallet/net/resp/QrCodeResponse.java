/*
 * Reply that extends BaseResponse with one QR number string, read from JSON key "qrNo", which is
 * null if the key is absent.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

public class QrCodeResponse extends BaseResponse{

	@SerializedName("qrNo")
	private String qrNo;

	public String getQrNo() {
		return qrNo;
	}

	public void setQrNo(String qrNo) {
		this.qrNo = qrNo;
	}
}
