/*
 * Gson model of a QR transaction query reply. On top of BaseResponse it carries a status, a return
 * code and message, and two nested objects, TransResult and AdditionalInfo. Each field is filled
 * from the JSON key given in its SerializedName, and any key missing from the reply leaves its
 * field null. Amounts, dates and codes are all kept as strings, so callers must parse them.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

public class QrTransQueryResponse extends BaseResponse {

	/**
	 * Raw status string as sent; no values are checked or mapped here.
	 */
	@SerializedName("transStatus")
	private String transStatus;

	@SerializedName("retCode")
	private String retCode;

	@SerializedName("retMsg")
	private String retMsg;

	/**
	 * Nested object for the transaction outcome; it is null when the reply has no "transResult"
	 * key, so check it before calling its getters.
	 */
	@SerializedName("transResult")
	private TransResult transResult;

	/**
	 * Nested object from "additionalInfo"; like transResult it may be null and must be checked
	 * first.
	 */
	@SerializedName("additionalInfo")
	private AdditionalInfo additionalInfo;

	public String getTransStatus() {
		return transStatus;
	}

	public void setTransStatus(String transStatus) {
		this.transStatus = transStatus;
	}

	public TransResult getTransResult() {
		return transResult;
	}

	public void setTransResult(TransResult transResult) {
		this.transResult = transResult;
	}

	public AdditionalInfo getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(AdditionalInfo additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	/**
	 * Inner (non-static) class, so each instance belongs to an enclosing response; it shares the
	 * qrNo, voucherNum and txnAmt keys with TransResult but is read from a different JSON object.
	 */
	public class AdditionalInfo {
		@SerializedName("qrNo")
		private String qrNo;

		@SerializedName("voucherNum")
		private String voucherNum;

		@SerializedName("applyTransNo")
		private String applyTransNo;

		/**
		 * Amount kept as the string sent, with no numeric parsing or format check here.
		 */
		@SerializedName("txnAmt")
		private String txnAmt;

		public String getQrNo() {
			return qrNo;
		}

		public void setQrNo(String qrNo) {
			this.qrNo = qrNo;
		}

		public String getVoucherNum() {
			return voucherNum;
		}

		public void setVoucherNum(String voucherNum) {
			this.voucherNum = voucherNum;
		}

		public String getApplyTransNo() {
			return applyTransNo;
		}

		public void setApplyTransNo(String applyTransNo) {
			this.applyTransNo = applyTransNo;
		}

		public String getTxnAmt() {
			return txnAmt;
		}

		public void setTxnAmt(String txnAmt) {
			this.txnAmt = txnAmt;
		}
	}

	public class TransResult {

		@SerializedName("qrNo")
		private String qrNo;

		@SerializedName("settleDate")
		private String settleDate;

		@SerializedName("txnAmt")
		private String txnAmt;

		@SerializedName("merName")
		private String merName;

		@SerializedName("voucherNum")
		private String voucherNum;

		@SerializedName("couponInfo")
		private String couponInfo;

		/**
		 * Paired with txnAmt: both amounts are plain strings, so any comparison between them needs
		 * parsing by the caller.
		 */
		@SerializedName("origTxnAmt")
		private String origTxnAmt;

		@SerializedName("origRespMsg")
		private String origRespMsg;

		@SerializedName("origRespCode")
		private String origRespCode;

		public String getQrNo() {
			return qrNo;
		}

		public void setQrNo(String qrNo) {
			this.qrNo = qrNo;
		}

		public String getSettleDate() {
			return settleDate;
		}

		public void setSettleDate(String settleDate) {
			this.settleDate = settleDate;
		}

		public String getTxnAmt() {
			return txnAmt;
		}

		public void setTxnAmt(String txnAmt) {
			this.txnAmt = txnAmt;
		}

		public String getMerName() {
			return merName;
		}

		public void setMerName(String merName) {
			this.merName = merName;
		}

		public String getVoucherNum() {
			return voucherNum;
		}

		public void setVoucherNum(String voucherNum) {
			this.voucherNum = voucherNum;
		}

		public String getCouponInfo() {
			return couponInfo;
		}

		public void setCouponInfo(String couponInfo) {
			this.couponInfo = couponInfo;
		}

		public String getOrigTxnAmt() {
			return origTxnAmt;
		}

		public void setOrigTxnAmt(String origTxnAmt) {
			this.origTxnAmt = origTxnAmt;
		}

		public String getOrigRespMsg() {
			return origRespMsg;
		}

		public void setOrigRespMsg(String origRespMsg) {
			this.origRespMsg = origRespMsg;
		}

		public String getOrigRespCode() {
			return origRespCode;
		}

		public void setOrigRespCode(String origRespCode) {
			this.origRespCode = origRespCode;
		}
	}
}
