/*
 * Drives the credit application screen by calling the model and turning each reply into view
 * callbacks. Each network call is subscribed with one handler for a reply and one ErrorAction for
 * a failed request, and each subscription is handed to mRxManage. A reply that is not successful
 * reports a message and then calls requestDone(null). In whiteList and applyCredit, a failed
 * request instead passes requestDone a callback that shows the message, so the view decides when
 * the error appears. Only applyCredit calls requestStart before its request.
 */
package com.miravex.wallet.ui.activate;

import com.miravex.wallet.interfaces.SimpleCallback;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.ApplyCreditResponse;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.WhiteListResponse;

import rx.functions.Action1;

public class ApplyCreditPresenter extends ApplyCreditContract.Presenter {

    @Override
    public void loadAreas(int type) {
        // Type 1 routes the list to the live-city callback and every other value, for example 2 or
        // 0, to the work-city one; both get the same cached list from the model.
        if (type == 1) {
            mView.loadLiveCitySuccess(mModel.loadAreas());
        } else {
            mView.loadWorkCitySuccess(mModel.loadAreas());
        }

    }

    @Override
    public void loadIncome() {
        // Passes the model's current list, which is null before a successful white-list reply sets
        // it.
        mView.loadIncomeSuccess(mModel.loadIncome());
    }

    @Override
    public void whiteList(String customerId, String idNo, String realName) {
        mRxManage.add(mModel.whiteList(customerId, idNo, realName).subscribe(new Action1<WhiteListResponse>() {
            @Override
            public void call(WhiteListResponse response) {
                if (response.isSuccess()) {
                    WhiteListResponse.WhiteListBody body = response.getBody();
                    // With a successful reply but no body, neither branch runs, so the view gets
                    // no callback for this request.
                    if (body != null) {
                        // The income list is stored in the model before the view is told, so a
                        // loadIncome call made from loadWhiteListSuccess already sees it.
                        mModel.setIncomes(body.getIncomeList());
                        mView.loadWhiteListSuccess(body.getWhiteInfo());
                    }
                } else {
                    mView.onFailed(response.getMsg());
                    mView.requestDone(null);
                }
            }
        }, new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                // Copied to a final local so the anonymous callback below can use it.
                final String msg = error.getMessage();
                mView.requestDone(new SimpleCallback() {
                    @Override
                    public void onCallback(Object... objects) {
                        mView.onFailed(msg);
                    }
                });
            }
        }));
    }

    @Override
    public void uploadImage(String merchantId, String customerId, final String fileType, String fileName, String filePath) {
        mRxManage.add(mModel.uploadImage(merchantId, customerId, fileType, fileName, filePath).subscribe(new Action1<BaseResponse>() {
            @Override
            public void call(BaseResponse response) {
                if(response.isSuccess()){
                    // fileType is final so this inner class can read it, and it is passed back so
                    // the view knows which image finished.
                    mView.onUploadImageSuccess(fileType);
                }
                else{
                    mView.onUploadImageFailed("上传失败");
                    mView.requestDone(null);
                }
            }
        },new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                // The error's details are dropped; the view gets the same fixed text as for an
                // unsuccessful reply.
                mView.onUploadImageFailed("上传失败");
                mView.requestDone(null);
            }
        }));
    }

    @Override
    public void applyCredit(String customerId, String idNo, String idNoStartDate, String idNoDeadlineDate, String customerName, String mobileNo, String registerDate, String homeAddr1, String homeAddr2, String homeAddr3, String homeAddr4, String jobUnit, String unitAddr1, String unitAddr2, String unitAddr3, String unitAddr4, String unitTelArea, String unitTelNo, String unitTelExt, String debitCardPhoneNo, String debitCardNo, String openBankId, String openBank, String prov, String city, String contactName1, String contactPhone1, String contactRelation1, String contactName2, String contactPhone2, String contactRelation2, String contactName3, String contactPhone3, String contactRelation3, String brand, String longitude, String latitude, String geoCity, String addressBookNumber, String addressBookNumberCity, String addressBookNumberRow, String deviceType, String model, String imei, String imsi, String serialNo, String androidId, String mac, String idfa, String platform, String mobileVersion, String memory, String capacity, String available_capacity, String photoUrl1, String photoUrl2, String photoUrl3, String photoUrl4, String cardIssuer, String cardIssuerName, String sumOfDifferCity, String deviceFingerprint, String incomeAmount, String installedAppList, String operationSystemVersion, String manufacture, String isDeviceChanged, String income) {
        // Called before subscribing, so the view's start state is set before any reply can arrive.
        mView.requestStart();
        mRxManage.add(mModel.applyCredit(customerId, idNo, idNoStartDate, idNoDeadlineDate, customerName, mobileNo, registerDate, homeAddr1, homeAddr2, homeAddr3, homeAddr4, jobUnit, unitAddr1, unitAddr2, unitAddr3, unitAddr4, unitTelArea, unitTelNo, unitTelExt, debitCardPhoneNo, debitCardNo, openBankId, openBank, prov, city, contactName1, contactPhone1, contactRelation1, contactName2, contactPhone2, contactRelation2, contactName3, contactPhone3, contactRelation3, brand, longitude, latitude, geoCity, addressBookNumber, addressBookNumberCity, addressBookNumberRow, deviceType, model, imei, imsi, serialNo, androidId, mac, idfa, platform, mobileVersion, memory, capacity, available_capacity, photoUrl1, photoUrl2, photoUrl3, photoUrl4, cardIssuer, cardIssuerName, sumOfDifferCity, deviceFingerprint, incomeAmount, installedAppList, operationSystemVersion, manufacture, isDeviceChanged, income).subscribe(new Action1<ApplyCreditResponse>() {
            @Override
            public void call(ApplyCreditResponse applyCreditResponse) {
                if(applyCreditResponse.isSuccess()){
                    // On success the whole response goes to onSuccess, and requestDone is not
                    // called here.
                    mView.onSuccess(applyCreditResponse);
                }
                else{
                    // Uses getErrorMsg, whereas whiteList reads getMsg for the same kind of
                    // failure.
                    mView.onFailed(applyCreditResponse.getErrorMsg());
                    mView.requestDone(null);
                }
            }
        },new ErrorAction() {
            @Override
            public void call(ResponseError error) {
                final String msg = error.getMessage();
                mView.requestDone(new SimpleCallback() {
                    @Override
                    public void onCallback(Object... objects) {
                        mView.onFailed(msg);
                    }
                });
            }
        }));
    }

}
