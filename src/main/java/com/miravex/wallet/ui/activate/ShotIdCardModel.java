/*
 * Supplies the ID-card screen's remote calls. Each request is forwarded, with its arguments
 * unchanged, to the shared ServiceExec instance, and its Observable is returned without
 * subscribing, so subscribing and handling results are left to the caller.
 */
package com.miravex.wallet.ui.activate;

import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.OCRIdCardBackResponse;
import com.miravex.wallet.net.resp.OCRIdCardFrontResponse;
import com.miravex.wallet.net.resp.PreVerifyResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class ShotIdCardModel implements ShotIdCardContract.Model {
    @Override
    public Observable<OCRIdCardFrontResponse.OCRIdCardFront> getOCRIdCardFront(String imageContent) {
        return ServiceExec.getInstance().getOCRIdCardFront(imageContent);
    }

    @Override
    public Observable<OCRIdCardBackResponse.OCRIdCardBack> getOCRIdCardBack(String imageContent) {
        return ServiceExec.getInstance().getOCRIdCardBack(imageContent);
    }

    @Override
    public Observable<BaseResponse> uploadImage(String merchantId, String customerId, String fileType, String fileName, String filePath) {
        return ServiceExec.getInstance().uploadImage(merchantId, customerId, fileType, fileName, filePath);
    }

    @Override
    public Observable<PreVerifyResponse> preVerify(String mobileNo, String customerId, String idNo, String customerName) {
        return ServiceExec.getInstance().preVerify(mobileNo, customerId, idNo, customerName);
    }
}
