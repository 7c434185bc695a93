// Stand-in for the face SDK's liveness screen. After the first onResume the "camera" opens: the
// face image comes from SampleImage (system property cytalin.liveness.image, else a placeholder);
// onInitializeSucc follows, or onInitializeFail when the given file cannot be read.
// startVerification then reports one prestart frame and ends with onLivenessSuccess with the
// image as verificationData, or with onLivenessFail(reason) when the system property
// cytalin.liveness.fail holds a reason code (4: timeout). Callbacks run as posted main-thread tasks.
package com.cytalin.liveness.sample.liveness.view_controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.CytalinFaceInfo;
import com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.cytalin.face.livenessdetectorsdk.prestartvalidator.datatype.PrestartDetectionFrame;
import com.cytalin.libcommon.utility.SampleImage;

import java.io.IOException;
import java.util.ArrayList;

public class LivenessDetectionMainActivity extends Activity {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mOpened;
    private byte[] mImage;

    @Override
    protected void onResume() {
        super.onResume();
        if (!mOpened) {
            mOpened = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mImage = SampleImage.capture(LivenessDetectionMainActivity.this,
                            "cytalin.liveness.image", "face.jpg");
                    if (mImage != null) {
                        onInitializeSucc();
                    } else {
                        onInitializeFail(new IOException("camera image unavailable"));
                    }
                }
            });
        }
    }

    protected void startVerification() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CytalinFaceInfo face = new CytalinFaceInfo();
                onPrestartFrameDetected(new PrestartDetectionFrame(), 0, face, new ArrayList<Integer>());
                LivenessDetectionFrames frames = new LivenessDetectionFrames(mImage);
                int reason = Integer.getInteger("cytalin.liveness.fail", 0);
                if (reason != 0) {
                    onLivenessFail(reason, frames);
                } else {
                    onLivenessSuccess(frames, face);
                }
            }
        });
    }

    public void onInitializeSucc() {
    }

    public void onInitializeFail(Throwable throwable) {
    }

    public void onPrestartFrameDetected(PrestartDetectionFrame prestartDetectionFrame,
            int accumulateDurationForDistanceWarning, CytalinFaceInfo cytalinFaceInfo,
            ArrayList<Integer> errorCodeOfInAction) {
    }

    public void onLivenessSuccess(LivenessDetectionFrames livenessDetectionFrames,
            CytalinFaceInfo cytalinFaceInfo) {
    }

    public void onLivenessFail(int failedReason, LivenessDetectionFrames livenessDetectionFrames) {
    }
}
