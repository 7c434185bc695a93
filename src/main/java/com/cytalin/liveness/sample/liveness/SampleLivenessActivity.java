/*
 * Runs a face liveness check on top of the detection base activity and turns a passing check into
 * a server-side image upload. Once the SDK reports it is initialized, verification starts. A
 * success sends the packaged verification data, Base64-encoded, to a query that returns images;
 * the first one is saved to a file and uploaded for the current customer and merchant. Both
 * network calls are held in one RxManage that is cleared in onDestroy, and the progress dialog
 * shown after success is dismissed on pause. Every outcome ends in finish(), and only a successful
 * upload sets RESULT_OK, so a caller can treat any other result as not passed.
 */
package com.cytalin.liveness.sample.liveness;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.widget.Toast;

import com.miravex.wallet.base.RxManage;
import com.miravex.wallet.base.util.MultiPartUtil;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.common.Const;
import com.miravex.wallet.net.ErrorAction;
import com.miravex.wallet.net.ResponseError;
import com.miravex.wallet.net.resp.BaseResponse;
import com.miravex.wallet.net.resp.LivenessImageResponse;
import com.miravex.wallet.ui.liveness.LivenessModel;
import com.miravex.wallet.user.UserCenter;
import com.miravex.wallet.view.widget.RXToast;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.CytalinFaceInfo;
import com.cytalin.face.livenessdetectorsdk.prestartvalidator.datatype.PrestartDetectionFrame;
import com.cytalin.libcommon.utility.LogUtil;
import com.cytalin.liveness.sample.SampleUnusualResultActivity;
import com.cytalin.liveness.sample.liveness.view_controller.LivenessDetectionMainActivity;
import com.umeng.analytics.dplus.UMADplus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class SampleLivenessActivity extends LivenessDetectionMainActivity {

    public static final String TAG = SampleLivenessActivity.class.getSimpleName();

    /**
     * Holds the verification package from the latest success, which is Base64-encoded without line
     * breaks for the query.
     */
    private byte[] mPackageByteArray = null;
    /**
     * Shown with cancelable false, so the back key cannot close it while the query runs.
     */
    private ProgressDialog mProgressDialog = null;
    /**
     * Collects the subscriptions of both requests so that onDestroy can clear them together.
     */
    private RxManage mRxManage = new RxManage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records an analytics event on entry, tagged with the page name.
        Map<String, Object> map = new HashMap<>();
        map.put("页面", "活体检测");
        UMADplus.track(this, "进入活体检测页面",map);
    }
    @Override
    public void onInitializeSucc() {  // 初始化成功
        super.onInitializeSucc();
        // Verification starts as soon as initialization succeeds, with no user step in between.
        super.startVerification();  // 开始活体检测
    }

    @Override
    public void onInitializeFail(Throwable throwable) {  // 初始化失败
        super.onInitializeFail(throwable);
        LogUtil.e(TAG, "无法初始化活体检测...", throwable);
        Toast.makeText(this, "无法初始化活体检测", Toast.LENGTH_LONG).show();
        // This screen is finished after the result screen starts, so it is not left behind that
        // screen.
        Intent intent=new Intent(this, SampleUnusualResultActivity.class);
        intent.putExtra("REASON",3);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skips a dialog that was never shown or is already closed. Clearing the reference keeps
        // this check valid on a later pause.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onPrestartFrameDetected(
            PrestartDetectionFrame prestartDetectionFrame,
            int accumulateDurationForDistanceWarning,
            CytalinFaceInfo cytalinFaceInfo,
            ArrayList<Integer> errorCodeOfInAction) {
        // Passes every argument unchanged to the base class, with no added handling.
        super.onPrestartFrameDetected(
                prestartDetectionFrame,
                accumulateDurationForDistanceWarning,
                cytalinFaceInfo,
                errorCodeOfInAction);
    }

    @Override
    public void onLivenessSuccess(
            LivenessDetectionFrames livenessDetectionFrames,
            CytalinFaceInfo cytalinFaceInfo) {

        super.onLivenessSuccess(livenessDetectionFrames, cytalinFaceInfo);

        mPackageByteArray = livenessDetectionFrames.verificationData; // 数据包
        // The dialog stays up until onPause, so it covers the query and the upload that may
        // follow.
        mProgressDialog = ProgressDialog.show(this, null, "正在比对，请稍等", true, false);
        // Both callbacks below end either by starting the upload or by finishing the screen.
        mRxManage.add(new LivenessModel()
                .getLivenessImage(Base64.encodeToString(mPackageByteArray, Base64.NO_WRAP),
                        true,
                        false,
                        false,
                        1)
                .subscribe(new Action1<LivenessImageResponse.QueryImagePackageResult>() {
                    @Override
                    public void call(LivenessImageResponse.QueryImagePackageResult result) {
                        ArrayList<String> imgs = result.getQuery_image_contents();
                        // Only the first returned image is used; a null or empty list starts no
                        // upload and closes the screen without a result.
                        if (imgs != null && imgs.size() > 0) {
                            updateImage(imgs.get(0));
                        } else {
                            RXToast.show(SampleLivenessActivity.this, "活体检测未通过,请重试");
                            finish();
                        }
                    }
                }, new ErrorAction() {
                    @Override
                    public void call(ResponseError responseError) {
                        // A transport or server error shows its message and ends the screen
                        // without a result.
                        RXToast.show(SampleLivenessActivity.this, responseError.getMessage());
                        finish();
                    }
                }));


    }

    private void updateImage(String result){
        // Decodes with NO_WRAP to match the request's encoding, then writes the bytes under the
        // fixed liveness image name. The save happens before the upload is built because the
        // upload reads the file back through the path for that same name.
        byte[] packageByteArray = Base64.decode(result, Base64.NO_WRAP);
        String name = Const.IMG_NAME_LIVENESS;
        MultiPartUtil.savaBitmap(name, packageByteArray);

        // The customer id comes from the user singleton and the merchant id from preferences under
        // "merchantId".
        String customId=UserCenter.getInstance().getCustomerId();
        String merchantId = PreferenceKit.getString(this, "merchantId");
        mRxManage.add(new LivenessModel()
                .uploadImage(merchantId,customId,"40",name,MultiPartUtil.getImageFilePath(name))
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse uploadResponse) {
                        // RESULT_OK is set only when the server reports success; only that branch
                        // marks the check as passed. A reported failure shows its message and
                        // closes the screen without a result.
                        if (uploadResponse.isSuccess()) {
                            RXToast.show(SampleLivenessActivity.this,"活体验证成功，请点击下一步继续");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            RXToast.show(SampleLivenessActivity.this,uploadResponse.getErrorMsg());
                            finish();
                        }
                    }
                },new ErrorAction() {
                    @Override
                    public void call(ResponseError responseError) {
                        // A failed upload request closes the screen the same way as a reported
                        // failure, without setting a result.
                        RXToast.show(SampleLivenessActivity.this,responseError.getMessage());
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The image query and the upload end with the screen.
        mRxManage.clear();
    }

    @Override
    public void onLivenessFail(
            final int failedReason,
            LivenessDetectionFrames livenessDetectionFrames) {

        super.onLivenessFail(failedReason, livenessDetectionFrames);
        // The toast and finish are posted to the calling thread's looper, so they run only after
        // this callback and the base class's handling have returned.
        Handler handler=new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 4: 超时
                if (failedReason == 4) {
                    RXToast.show(SampleLivenessActivity.this,"超时，请返回重试");
                } else {
                    // Every reason other than timeout gets the same generic message. Both branches
                    // finish without setting a result.
                    RXToast.show(SampleLivenessActivity.this,"操作异常，请返回重试");
                }
                finish();
            }

        });
    }


}
