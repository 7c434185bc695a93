/*
 * Declares the model-view-presenter contract for the credit application screen, where the view
 * calls presenter methods, the presenter uses the model, and results come back through the view
 * callbacks. The model returns area and income lists directly. The whitelist check, image upload
 * and application calls return rx Observables instead. Living and working cities have separate
 * success callbacks on the view, while the presenter offers a single loadAreas entry point for
 * both.
 */
package com.miravex.wallet.ui.activate;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.bean.Income;
import com.miravex.wallet.bean.Province;
import com.miravex.wallet.bean.WhiteInfo;
import com.miravex.wallet.net.resp.ApplyCreditResponse;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.WhiteListResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 申请授信：居住/工作城市、月收入、白名单、影像上传、提交申请
 */
public interface ApplyCreditContract {

    /**
     * loadAreas and loadIncome return plain lists rather than Observables, so they finish on the
     * calling thread before the presenter can hand the result to the view.
     */
    interface Model extends BaseModel {
        List<Province> loadAreas();

        ArrayList<Income> loadIncome();

        /**
         * Takes the same ArrayList<Income> type that loadIncome returns, so the income list can be
         * handed back to the model.
         */
        void setIncomes(ArrayList<Income> incomes);

        Observable<WhiteListResponse> whiteList(String customerId, String idNo, String realName);

        /**
         * Only a BaseResponse comes back, with no file identifier, so a caller that uploads
         * several files must keep fileType itself to know which one finished.
         */
        Observable<BaseResponse> uploadImage(String merchantId, String customerId, String fileType, String fileName, String filePath);

        /**
         * Every field is a String in one fixed positional order, so the compiler cannot catch two
         * swapped arguments. This list must stay in step with Presenter.applyCredit.
         */
        Observable<ApplyCreditResponse> applyCredit(String customerId, String idNo, String idNoStartDate, String idNoDeadlineDate, String customerName, String mobileNo, String registerDate, String homeAddr1, String homeAddr2, String homeAddr3, String homeAddr4, String jobUnit, String unitAddr1, String unitAddr2, String unitAddr3, String unitAddr4, String unitTelArea, String unitTelNo, String unitTelExt, String debitCardPhoneNo, String debitCardNo, String openBankId, String openBank, String prov, String city, String contactName1, String contactPhone1, String contactRelation1, String contactName2, String contactPhone2, String contactRelation2, String contactName3, String contactPhone3, String contactRelation3, String brand, String longitude, String latitude, String geoCity, String addressBookNumber, String addressBookNumberCity, String addressBookNumberRow, String deviceType, String model, String imei, String imsi, String serialNo, String androidId, String mac, String idfa, String platform, String mobileVersion, String memory, String capacity, String available_capacity, String photoUrl1, String photoUrl2, String photoUrl3, String photoUrl4, String cardIssuer, String cardIssuerName, String sumOfDifferCity, String deviceFingerprint, String incomeAmount, String installedAppList, String operationSystemVersion, String manufacture, String isDeviceChanged, String income);
    }

    /**
     * Uploads report through their own onUploadImageSuccess and onUploadImageFailed callbacks,
     * apart from onSuccess and onFailed for the application itself.
     */
    interface View extends BaseView, IShowMsgView {
        void loadLiveCitySuccess(List<Province> areas);

        void loadWorkCitySuccess(List<Province> areas);

        void loadIncomeSuccess(ArrayList<Income> incomes);

        void loadWhiteListSuccess(WhiteInfo whiteInfo);

        void onSuccess(ApplyCreditResponse response);

        void onFailed(String msg);

        /**
         * Receives the fileType that was uploaded, which lets the view mark each of several images
         * done independently.
         */
        void onUploadImageSuccess(String fileType);

        void onUploadImageFailed(String msg);
    }

    /**
     * onStart is overridden empty, so starting the presenter loads nothing by itself; the view
     * must call each load method explicitly.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }

        /**
         * type 1：居住城市，其他：工作城市
         */
        public abstract void loadAreas(int type);

        public abstract void loadIncome();

        public abstract void whiteList(String customerId, String idNo, String realName);

        public abstract void uploadImage(String merchantId, String customerId, String fileType, String fileName, String filePath);

        /**
         * Mirrors Model.applyCredit parameter for parameter, so adding or reordering a field means
         * changing both signatures and every caller together.
         */
        public abstract void applyCredit(String customerId, String idNo, String idNoStartDate, String idNoDeadlineDate, String customerName, String mobileNo, String registerDate, String homeAddr1, String homeAddr2, String homeAddr3, String homeAddr4, String jobUnit, String unitAddr1, String unitAddr2, String unitAddr3, String unitAddr4, String unitTelArea, String unitTelNo, String unitTelExt, String debitCardPhoneNo, String debitCardNo, String openBankId, String openBank, String prov, String city, String contactName1, String contactPhone1, String contactRelation1, String contactName2, String contactPhone2, String contactRelation2, String contactName3, String contactPhone3, String contactRelation3, String brand, String longitude, String latitude, String geoCity, String addressBookNumber, String addressBookNumberCity, String addressBookNumberRow, String deviceType, String model, String imei, String imsi, String serialNo, String androidId, String mac, String idfa, String platform, String mobileVersion, String memory, String capacity, String available_capacity, String photoUrl1, String photoUrl2, String photoUrl3, String photoUrl4, String cardIssuer, String cardIssuerName, String sumOfDifferCity, String deviceFingerprint, String incomeAmount, String installedAppList, String operationSystemVersion, String manufacture, String isDeviceChanged, String income);
    }
}
