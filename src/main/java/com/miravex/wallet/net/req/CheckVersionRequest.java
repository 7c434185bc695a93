/*
 * Builds a version check body that nests the version type and the caller's current version string
 * under the versionVo key rather than requestJson.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class CheckVersionRequest extends BaseRequest {
	@SerializedName("versionVo")
	private VersionVo versionVo;

	/**
	 * Sets no API path or token; only the implicit BaseRequest constructor runs.
	 */
	public CheckVersionRequest(String currentVersionValue) {
		versionVo = new VersionVo();
		versionVo.versionType = "02";// 固定值02表示手机
		versionVo.currentVersionValue = currentVersionValue;
	}

	public VersionVo getVersionVo() {
		return versionVo;
	}

	public void setVersionVo(VersionVo versionVo) {
		this.versionVo = versionVo;
	}

	static class VersionVo {
		@SerializedName("versionType")
		String versionType;

		@SerializedName("currentVersionValue")
		String currentVersionValue;
	}
}
