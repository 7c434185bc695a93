/*
 * Forwards the liveness screen's two network calls, an image upload and a liveness-image package
 * query, to the shared ServiceExec instance and returns its RxJava Observables as they are. It
 * holds no state, so one instance can serve any number of calls.
 */
package com.miravex.wallet.ui.liveness;

import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.LivenessImageResponse;
import com.miravex.wallet.net.rx.ServiceExec;

import rx.Observable;

public class LivenessModel {

    /**
     *
     * @param merchant_id 商户ID
     * @param external_customer_id 客户ID
     * @param type 图片类型
     * @param image_id 图片名称
     * @param image_file_path 图片文件路径
     */
    public Observable<BaseResponse> uploadImage(String merchant_id, String external_customer_id,
            String type, String image_id, String image_file_path) {

        return ServiceExec.getInstance().uploadImage(merchant_id, external_customer_id,
                type, image_id, image_file_path);
    }

    /**
     * The five query options are passed through unchanged; callers receive the
     * QueryImagePackageResult nested in LivenessImageResponse.
     */
    public Observable<LivenessImageResponse.QueryImagePackageResult> getLivenessImage(String
            query_image_package, boolean return_image_list, boolean check_same_person, boolean
            return_feature_string, int feature_number) {

        return ServiceExec.getInstance().getLivenessImage(query_image_package, return_image_list,
                check_same_person, return_feature_string, feature_number);
    }
}
