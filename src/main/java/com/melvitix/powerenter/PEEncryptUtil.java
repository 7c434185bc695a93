/*
 * Static wrappers that pass text, or text and a factor, to PEJNILib's static methods and return
 * their string results, with no PEEditText needed.
 */
package com.melvitix.powerenter;

public class PEEncryptUtil {

	public static String getMd5Hash(String plaint) {

		return PEJNILib.getTextMD5Hash(plaint);
	}
	
	public static String getRsaEcrypt(String plaint) {

		return PEJNILib.getTextRSACiphertext(plaint);
	}

	public static String getDesKey() {

		return PEJNILib.getDesKey();
	}

	public static String getStandardEcrypt(String plaint, String factor) {

		return PEJNILib.getTextStandardCiphertext(plaint, factor);
	}

}
