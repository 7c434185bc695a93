// Stand-in for the face SDK's LivenessDetectionFrames: verificationData is the package sent for
// comparison, here the captured face image's bytes as they are.
package com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype;

public class LivenessDetectionFrames {
    public byte[] verificationData;

    public LivenessDetectionFrames(byte[] verificationData) {
        this.verificationData = verificationData;
    }
}
