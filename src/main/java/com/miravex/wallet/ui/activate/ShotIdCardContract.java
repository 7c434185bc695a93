/*
 * Defines the presenter, model and view contract for the ID-card step. The Model exposes OCR for
 * each side, pre-verification and image upload as RxJava Observables, and the Presenter declares
 * the matching actions the activity calls. The View declares one success callback per action plus
 * message display, which ShotIdCardActivity implements to react to each result.
 */
package com.miravex.wallet.ui.activate;

import com.miravex.wallet.base.BaseModel;
import com.miravex.wallet.base.BasePresenter;
import com.miravex.wallet.base.BaseView;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.OCRIdCardBackResponse;
import com.miravex.wallet.net.resp.OCRIdCardFrontResponse;
import com.miravex.wallet.net.resp.PreVerifyResponse;
import com.miravex.wallet.ui.common.IShowMsgView;

import rx.Observable;

public interface ShotIdCardContract {

    interface Model extends BaseModel {

        //OCR
        Observable<OCRIdCardFrontResponse.OCRIdCardFront> getOCRIdCardFront(String imgFront);

        Observable<OCRIdCardBackResponse.OCRIdCardBack> getOCRIdCardBack(String imgBack);

        //PreVerify
        Observable<PreVerifyResponse> preVerify(String phoneNumber, String customerId, String idCardNum,String userName);

        //uploadImage
        Observable<BaseResponse> uploadImage(String merchantId, String customerId,
                                                String imgType, String imgName, String imgPath);
    }

    interface View extends BaseView, IShowMsgView {

        //success
        void onGetIdCardFrontSuccess(OCRIdCardFrontResponse.OCRIdCardFront respData);

        void onGetIdCardBackSuccess(OCRIdCardBackResponse.OCRIdCardBack respData);

        /**
         * Receives the imgType given to uploadImage, so the activity can set the flag for the side
         * that finished.
         */
        void onUploadImageSuccess(String imgType);

        void onLiveConfirmSuccess();

        void onPreVerifySuccess();

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Empty by default, so the activity's call to onStart in initPresenter does nothing unless
         * an implementation overrides it.
         */
        @Override
        public void onStart() {

        }

        /**
         * Receives the base64 text of the captured photo, as built in the activity's
         * onActivityResult.
         */
        public abstract void getOCRIdCardFront(String image);

        public abstract void getOCRIdCardBack(String image);


        public abstract void preVerify(String phoneNumber, String customerId, String idCardNum,String userName);

        public abstract void uploadImage(String merchantId, String customerId,
                                         String imgType, String imgName, String imgPath);
    }
}
