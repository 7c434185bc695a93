package com.miravex.wallet.base.util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PBOCUtils {

	/**
	 * Converts only the first length bytes; returns null for a null array or non-positive length.
	 */
	public final static String bytesToHexString(byte[] src, int length) {
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || length <= 0) {
			return null;
		}
		for (int i = 0; i < length; i++) {
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}

		return stringBuilder.toString().toUpperCase();
	}

	public final static byte[] hexStringToBytes(String hexString) {
		// Only null gives null; an empty string gives an empty array.
		if (hexString == null) {
			return null;
		}
		hexString = hexString.toUpperCase();
		// An odd trailing character is ignored, e.g. "ABC" gives one byte 0xAB.
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
		}
		return d;
	}

	public static String formatNumber(long num, String formatAs) {
		DecimalFormat df = new DecimalFormat(formatAs);
		return df.format(num);
	}

	public final static String bytesToHexString(byte[] src) {
		// Throws on a null array, unlike the two-argument form.
		return bytesToHexString(src, src.length);
	}

	public final static byte charToByte(char c) {
		// Returns -1 for characters outside 0-9 and A-F, which corrupts the combined byte; callers
		// upper-case first so lower-case digits work.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	/**
	 * Verify command return SW
	 * 
	 * @param apduRESP
	 * @return
	 */
	public static boolean checkSWcode(String apduRESP) {
		boolean ret = false;
		// The status word is the last four hex characters of the response; only "9000" counts as
		// success.
		if (apduRESP != null && apduRESP.length() >= 4) {
			String swcode = apduRESP.substring(apduRESP.length() - 4);
			ret = swcode.equalsIgnoreCase("9000");
		}
		return ret;
	}
	/**
	 * 删除尾部的F
	 * @param cardNumber
	 * @return
	 */
	public static String deleteTailFs(String cardNumber) {
		return deleteTailStrings(cardNumber, "F");
	}

	/**
	 * Delete the Tail 00. 
	 * 
	 * @param cardName
	 * @return
	 */
	public static String deleteDoubleZeros(String cardName) {
		return deleteTailStrings(cardName, "00");
	}

	public static String deleteTailStrings(String in, String tail) {
		// The input must be longer than the tail, so a string no longer than the tail, such as "F",
		// is returned unchanged; a longer one made only of the tail, such as "FF", becomes empty.
		if (in != null && tail != null && in.length() > tail.length()) {
			String currentTail = in.substring(in.length() - tail.length(), in.length());
			// Repeats while the end still matches, e.g. "1234FFF" with "F" becomes "1234".
			while (currentTail.equalsIgnoreCase(tail)) {
				in = in.substring(0, in.length() - tail.length());
				currentTail = in.length() < tail.length() ? "" : in.substring(in.length() - tail.length(), in.length());
			}
		}
		return in;
	}

	/**
	 * Get Tag Value
	 * 
	 * @param rsp Contains the response message of the total length of tag and length
	 * @param tag
	 * @return
	 */
	public static String tagValue(String rsp, String tag) {
		// Returns the value of the first matching tag found in a BER-TLV hex string, or null when
		// absent or truncated.
		String hexValue = null;
		if (rsp != null) {
			byte[] buffer = hexStringToBytes(rsp);

			byte[] byteValue;
			String strTag;
			int i = 0;
			int tagValueLen = 0;
			int nTagValueLenSize = 0;

			while (i < buffer.length) {
				int tagSize = 1;

				// A first byte with all five low bits set means a two-byte tag, e.g. 9F36.
				if ((byte) (buffer[i] & 0x1F) == 0x1F) // 如果标签<1F>（即前一个字节的标签域的低五位均为1），
														// 则标签由两个字节组成
					tagSize = 2;

				if (i + tagSize > buffer.length) {
					break;
				}

				byteValue = new byte[tagSize];
				System.arraycopy(buffer, i, byteValue, 0, tagSize);
				strTag = PBOCUtils.bytesToHexString(byteValue, tagSize);
				// Tag label matching
				if (strTag.compareToIgnoreCase(tag) == 0) {
					i += tagSize;
					if (i >= buffer.length) {
						break;
					}
					nTagValueLenSize = 0;
					tagValueLen = 0;
					// Bit 0x80 set means long form; the low bits count the extra length bytes, so
					// 0x81 means one more byte follows.
					if ((buffer[i] & 0x80) != 0x80) // Short form: the length fits in one byte (up to 127)
						nTagValueLenSize = 1;
					else
						nTagValueLenSize = (buffer[i] & 0x7F) + 1; // Long form: the low bits give the number of
																	// following length bytes

					if (i + nTagValueLenSize > buffer.length) {
						break;
					}

					if (nTagValueLenSize == 1) { // Indicates that the length of the byte
						tagValueLen = buffer[i] & 0xFF;
					} else if (nTagValueLenSize == 2) { //Represents two bytes length
						tagValueLen = buffer[i + 1] & 0xFF;
					} else if (nTagValueLenSize == 3) {//Represents three bytes length
						tagValueLen = ((buffer[i + 1] & 0xFF) << 8) | (buffer[i + 2] & 0xFF);
					} else if (nTagValueLenSize == 4) {//Represents four bytes length
						tagValueLen = ((buffer[i + 1] & 0xFF) << 16) | ((buffer[i + 2] & 0xFF) << 8)
								| (buffer[i + 3] & 0xFF);
					}

					// Stops rather than copying past the buffer when the declared length is longer
					// than the remaining data.
					if (tagValueLen < 0 || tagValueLen > buffer.length - i - nTagValueLenSize) {
						break;
					}

					// Initialize the data area of the byte array, copy the data to byteValue
					byteValue = new byte[tagValueLen];
					System.arraycopy(buffer, i + nTagValueLenSize, byteValue, 0, tagValueLen);

					hexValue = PBOCUtils.bytesToHexString(byteValue, tagValueLen);
					break;
				} else {

					// To intercept the specified label outside the tag
					// Judging whether construction of the label according to the high byte of tag as 1, if
					// constructed it is called label 6E, 77, 71,72,A0 and other inside the label outside the
					// specified label
					if ((buffer[i] & 0x20) == 0x20) {
						i += tagSize;
						nTagValueLenSize = 1;
						if (i < buffer.length) {
							if ((buffer[i] & 0x80) == 0x80)
								nTagValueLenSize = (buffer[i] & 0x7F) + 1;
						}

						i += nTagValueLenSize;
						continue;
					}
					i += tagSize;
					tagValueLen = 0;
					nTagValueLenSize = 1;
					if (i < buffer.length) {
						if ((byte) (buffer[i] & 0x80) == 0) {
							nTagValueLenSize = 1;
							tagValueLen = buffer[i] & 0xFF;
						} else {
							if (i < buffer.length) {
								nTagValueLenSize = (buffer[i] & 0x7F) + 1;
							}

							if (nTagValueLenSize == 2 && (i + 1) < buffer.length) {
								tagValueLen = buffer[i + 1] & 0xFF;
							} else if (nTagValueLenSize == 3 && (i + 2) < buffer.length) {
								tagValueLen = ((buffer[i + 1] & 0xFF) << 8) | (buffer[i + 2] & 0xFF);
							} else if (nTagValueLenSize == 4 && (i + 3) < buffer.length) {
								tagValueLen = ((buffer[i + 1] & 0xFF) << 16) | ((buffer[i + 2] & 0xFF) << 8)
										| (buffer[i + 3] & 0xFF);
							}
						}

					}

					// Primitive tags are skipped whole: tag, length field and value.
					i += nTagValueLenSize;
					i += tagValueLen;

				}
			}
		}
		return hexValue;
	}

	/**
	 * Extract all the tag, Tag construct a List
	 * 
	 * @param rsp Response message
	 * @return
	 */
	public List<String> enumTag(String rsp) {
		List<String> listTag = new ArrayList<String>();
		if (rsp != null) {
			byte[] buffer = PBOCUtils.hexStringToBytes(rsp);

			int tagSize;
			byte[] byteValue;
			String strTag;
			int i = 0;
			int nTagValueLenSize;

			while (i < buffer.length) {
				tagSize = 1;

				if ((byte) (buffer[i] & 0x1F) == 0x1F) // If the tab <1F> (that is, the low field of the first tag is 1),
															// then the tag consists of two bytes
					tagSize = 2;

				if (i + tagSize > buffer.length) {
					break;
				}

				byteValue = new byte[tagSize];
				System.arraycopy(buffer, i, byteValue, 0, tagSize);
				strTag = PBOCUtils.bytesToHexString(byteValue, tagSize);

				listTag.add(strTag);
				i += tagSize;

				nTagValueLenSize = 1;
				if (i < buffer.length) {
					if ((buffer[i] & 0x80) == 0x80)
						nTagValueLenSize = (buffer[i] & 0x7F) + 1;
				}

				// Only the length field is skipped; the next tag is read right after it
				i += nTagValueLenSize;
			}
		}
		return listTag;
	}

}
