// Stand-in for the face SDK's CytalinFaceInfo: the detected face; nothing of it is read here.
package com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype;

public class CytalinFaceInfo {
}
