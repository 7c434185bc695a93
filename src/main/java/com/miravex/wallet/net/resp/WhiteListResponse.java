/*
 * Reply whose "body" object is read into WhiteListBody, which holds a WhiteInfo and a list of
 * Income entries.
 */
package com.miravex.wallet.net.resp;

import com.miravex.wallet.bean.Income;
import com.miravex.wallet.bean.WhiteInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WhiteListResponse extends BaseResponseHeadBody {

	@SerializedName("body")
	private WhiteListBody body;

	public WhiteListBody getBody() {
		return body;
	}

	public void setBody(WhiteListBody body) {
		this.body = body;
	}

	/**
	 * Inner class, so each body belongs to a response; the presenter reads both fields from it,
	 * and incomeList is null when the key is absent.
	 */
	public class WhiteListBody implements Serializable {

		@SerializedName("whiteInfo")
		private WhiteInfo whiteInfo;

		@SerializedName("incomeList")
		private ArrayList<Income> incomeList;

		public ArrayList<Income> getIncomeList() {
			return incomeList;
		}

		public void setIncomeList(ArrayList<Income> incomeList) {
			this.incomeList = incomeList;
		}

		public WhiteInfo getWhiteInfo() {
			return whiteInfo;
		}

		public void setWhiteInfo(WhiteInfo whiteInfo) {
			this.whiteInfo = whiteInfo;
		}
	}
}
