// Stand-in for the face SDK's PrestartDetectionFrame: a frame checked before detection starts.
package com.cytalin.face.livenessdetectorsdk.prestartvalidator.datatype;

public class PrestartDetectionFrame {
}
