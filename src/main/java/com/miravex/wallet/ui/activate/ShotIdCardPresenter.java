/*
 * Connects the ID-card screen to its model: each method asks mModel for an Observable, subscribes,
 * and sends the value to a view callback or the failure's message to showMsg. The two OCR calls
 * pass their parsed result straight to the view. uploadImage and preVerify first test isSuccess,
 * so a response that arrives but is rejected ends as a message, not a success callback. mView,
 * mModel and mRxManage are inherited and used at once by every method, so they must be set before
 * any call.
 */
package com.miravex.wallet.ui.activate;

import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.OCRIdCardBackResponse;
import com.miravex.wallet.net.resp.OCRIdCardFrontResponse;
import com.miravex.wallet.net.resp.PreVerifyResponse;

import rx.functions.Action1;

/**
 * Each request starts with requestStart and ends with requestDone once its answer or error arrives,
 * and every subscription is handed to mRxManage so it can be dropped together with the others.
 */
public class ShotIdCardPresenter extends ShotIdCardContract.Presenter {
    @Override
    public void getOCRIdCardFront(String imageContent) {
        mView.requestStart();
        mRxManage.add(mModel.getOCRIdCardFront(imageContent)
                .subscribe(new Action1<OCRIdCardFrontResponse.OCRIdCardFront>() {
                    @Override
                    public void call(OCRIdCardFrontResponse.OCRIdCardFront ocrIdCardFrontResponse) {
                        // The result reaches the view before requestDone, so the data is delivered
                        // before the request is reported finished.
                        mView.onGetIdCardFrontSuccess(ocrIdCardFrontResponse);
                        // null means no follow-up callback is passed for after the request ends.
                        mView.requestDone(null);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        // Only the error's message reaches the view; no OCR callback runs, so the
                        // view keeps whatever it had before.
                        mView.showMsg(error.getMessage());
                        mView.requestDone(null);
                    }
                })
        );
    }

    @Override
    public void getOCRIdCardBack(String imageContent) {
        mView.requestStart();
        mRxManage.add(mModel.getOCRIdCardBack(imageContent)
                .subscribe(new Action1<OCRIdCardBackResponse.OCRIdCardBack>() {
                    @Override
                    public void call(OCRIdCardBackResponse.OCRIdCardBack ocrIdCardBackResponse) {
                        mView.onGetIdCardBackSuccess(ocrIdCardBackResponse);
                        mView.requestDone(null);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        mView.showMsg(error.getMessage());
                        mView.requestDone(null);
                    }
                })
        );
    }

    @Override
    public void uploadImage(String merchantId, String customerId, final String fileType, String fileName, String filePath) {
        mView.requestStart();
        mRxManage.add(mModel.uploadImage(merchantId, customerId, fileType, fileName, filePath)
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        // A response that arrives but is not marked successful shows the server's
                        // message, as preVerify does.
                        if (response.isSuccess()) {
                            mView.onUploadImageSuccess(fileType);
                        } else {
                            mView.showMsg(response.getErrorMsg());
                        }
                        mView.requestDone(null);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        mView.showMsg(error.getMessage());
                        mView.requestDone(null);
                    }
                })
        );
    }

    @Override
    public void preVerify(String mobileNo, String customerId, String idNo, String customerName) {
        mView.requestStart();
        mRxManage.add(mModel.preVerify(mobileNo, customerId, idNo, customerName)
                .subscribe(new Action1<PreVerifyResponse>() {
                    @Override
                    public void call(PreVerifyResponse preverifyResponse) {
                        // The same success test as uploadImage, but the rejection text is read
                        // with getMsg rather than getErrorMsg.
                        if (preverifyResponse.isSuccess()) {
                            mView.onPreVerifySuccess();
                        }else{
                            mView.showMsg(preverifyResponse.getMsg());
                        }
                        mView.requestDone(null);
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError error) {
                        // A failed request, unlike a rejected response, carries its message in the
                        // ResponseError.
                        mView.showMsg(error.getMessage());
                        mView.requestDone(null);
                    }
                })
        );
    }
}
