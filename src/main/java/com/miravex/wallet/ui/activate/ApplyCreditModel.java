/*
 * Data side of the credit application screen: it caches the parsed list of areas, holds the income
 * options from the last white-list reply, and passes each network request to the ServiceExec
 * singleton as an Observable. The presenter subscribes to those Observables and writes the income
 * list back through setIncomes, so loadIncome only returns data after a successful white-list
 * call.
 */
package com.miravex.wallet.ui.activate;

import com.miravex.wallet.bean.AreaParse;
import com.miravex.wallet.bean.Income;
import com.miravex.wallet.bean.Province;
import com.miravex.wallet.net.resp.ApplyCreditResponse;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.WhiteListResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ApplyCreditModel implements ApplyCreditContract.Model {

    /**
     * Filled on the first loadAreas call and reused after that.
     */
    private List<Province> areas;

    /**
     * Null until setIncomes is called; the presenter calls it with the incomeList from a
     * white-list reply, which may itself be null.
     */
    private ArrayList<Income> incomes;

    @Override
    public List<Province> loadAreas() {
        // Lazy load: AreaParse.parse runs once and later calls return the same list object; if it
        // returns null, the next call parses again.
        if (areas == null) {
            areas = AreaParse.parse();
        }
        return areas;
    }

    @Override
    public ArrayList<Income> loadIncome() {
        return incomes;
    }

    @Override
    public void setIncomes(ArrayList<Income> incomes) {
        this.incomes = incomes;
    }

    @Override
    public Observable<WhiteListResponse> whiteList(String customerId, String idNo, String realName) {
        // Pure delegation: no arguments are checked or changed before reaching ServiceExec.
        return ServiceExec.getInstance().whiteList(customerId, idNo, realName);
    }

    @Override
    public Observable<BaseResponse> uploadImage(String merchantId, String customerId, String fileType, String fileName, String filePath) {
        return ServiceExec.getInstance().uploadImage(merchantId, customerId, fileType, fileName, filePath);
    }

    @Override
    public Observable<ApplyCreditResponse> applyCredit(String customerId, String idNo, String idNoStartDate, String idNoDeadlineDate, String customerName, String mobileNo, String registerDate, String homeAddr1, String homeAddr2, String homeAddr3, String homeAddr4, String jobUnit, String unitAddr1, String unitAddr2, String unitAddr3, String unitAddr4, String unitTelArea, String unitTelNo, String unitTelExt, String debitCardPhoneNo, String debitCardNo, String openBankId, String openBank, String prov, String city, String contactName1, String contactPhone1, String contactRelation1, String contactName2, String contactPhone2, String contactRelation2, String contactName3, String contactPhone3, String contactRelation3, String brand, String longitude, String latitude, String geoCity, String addressBookNumber, String addressBookNumberCity, String addressBookNumberRow, String deviceType, String model, String imei, String imsi, String serialNo, String androidId, String mac, String idfa, String platform, String mobileVersion, String memory, String capacity, String available_capacity, String photoUrl1, String photoUrl2, String photoUrl3, String photoUrl4, String cardIssuer, String cardIssuerName, String sumOfDifferCity, String deviceFingerprint, String incomeAmount, String installedAppList, String operationSystemVersion, String manufacture, String isDeviceChanged, String income) {
        // Every argument is a String passed in the same order as received, so the compiler cannot
        // catch two swapped values; the order here must match ServiceExec.applyCredit and the
        // presenter's call exactly.
        return ServiceExec.getInstance().applyCredit(customerId, idNo, idNoStartDate, idNoDeadlineDate, customerName, mobileNo, registerDate, homeAddr1, homeAddr2, homeAddr3, homeAddr4, jobUnit, unitAddr1, unitAddr2, unitAddr3, unitAddr4, unitTelArea, unitTelNo, unitTelExt, debitCardPhoneNo, debitCardNo, openBankId, openBank, prov, city, contactName1, contactPhone1, contactRelation1, contactName2, contactPhone2, contactRelation2, contactName3, contactPhone3, contactRelation3, brand, longitude, latitude, geoCity, addressBookNumber, addressBookNumberCity, addressBookNumberRow, deviceType, model, imei, imsi, serialNo, androidId, mac, idfa, platform, mobileVersion, memory, capacity, available_capacity, photoUrl1, photoUrl2, photoUrl3, photoUrl4, cardIssuer, cardIssuerName, sumOfDifferCity, deviceFingerprint, incomeAmount, installedAppList, operationSystemVersion, manufacture, isDeviceChanged, income);
    }

}
