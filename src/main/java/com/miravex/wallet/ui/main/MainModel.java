/*
 * Implements the home-screen model by passing every request, with its arguments in the same order,
 * to the ServiceExec singleton and returning that Observable as is. It has no fields, so it keeps
 * no state between calls.
 */
package com.miravex.wallet.ui.main;

import com.miravex.wallet.net.resp.ActiveZytCardResponse;
import com.miravex.wallet.net.resp.AdResponse;
import com.miravex.wallet.net.resp.BindAcctPointsResponse;
import com.miravex.wallet.net.resp.HomeConstantResponse;
import com.miravex.wallet.net.resp.IndexResponse;
import com.miravex.wallet.net.resp.QueryBocPointsResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class MainModel implements MainContract.Model {
	/**
	 * 首页初始化
	 * @param customerId
	 * @param token
	 * @param idNo(证件号)
	 * @param realName
	 * @param bankCode
	 * @param bankName
	 * @param cardNo
	 * @param debitCardPhoneNo
	 * @return
	 */
	@Override public Observable<IndexResponse> index(String customerId, String token, String idNo, String realName, String bankCode, String bankName, String cardNo, String debitCardPhoneNo) {
		// The argument order must match ServiceExec.index exactly, since all eight are Strings and
		// a swap would still compile.
		return ServiceExec.getInstance().index(customerId, token, idNo, realName, bankCode, bankName, cardNo, debitCardPhoneNo);
	}

	/**
	 * app基础数据更新接口
	 * @return
	 */
	@Override public Observable<HomeConstantResponse> constantsIndex() {
		return ServiceExec.getInstance().constantsIndex();
	}

	@Override public Observable<ActiveZytCardResponse> activeZytCard(String customerId, String loanAcctNo, String customerName, String idNo, String customPhone, String passwd) {
		// All six String parameters, including the password, go through in declared order, so
		// swapped arguments would not be caught by the compiler either.
		return ServiceExec.getInstance().activeZytCard(customerId, loanAcctNo, customerName, idNo, customPhone, passwd);
	}

	@Override public Observable<QueryBocPointsResponse> queryBocPoints(String customerId, String loanAcctNo) {
		return ServiceExec.getInstance().queryBocPoints(customerId, loanAcctNo);
	}

	@Override public Observable<BindAcctPointsResponse> bindAcctPoints(String customerId, String mobileId) {
		return ServiceExec.getInstance().bindAcctPoints(customerId, mobileId);
	}

	@Override public Observable<AdResponse> getAd(String adType) {
		// adType goes through as given.
		return ServiceExec.getInstance().getAd(adType);
	}
}
