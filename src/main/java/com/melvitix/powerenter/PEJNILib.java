package com.melvitix.powerenter;

/**
 * Java side of a native keyboard whose input buffer, key layout and encryption state live in the
 * "csiipowerenter" library; each instance reaches its native state only through kbd_handle.
 */
public class PEJNILib {

	/**
	 * Stays -1 until the constructor stores the value from createNativeKbdHandle; every instance
	 * method passes it back unchanged, so the native state is keyed by this number.
	 */
	public int kbd_handle = -1;

	static {
		// Runs once when the class is first used, before any native method can be called; if the
		// library is missing, loading the class throws UnsatisfiedLinkError.
		System.loadLibrary("csiipowerenter");
	}

	public PEJNILib(String PEKbdName) {
		// The same name should be used for each keyboard the caller wants to tell apart, since the
		// activity also tags its broadcasts with it.
		kbd_handle = createNativeKbdHandle(PEKbdName);
	}

	public void surfaceCreated() {
		// Forwarded from the GL renderer thread, so the native side is called both from that
		// thread and from the UI thread that delivers touches.
		setNativeSurfaceCreated(kbd_handle);
	}

	public void surfaceChanged(int width, int height) {
		// Called after setKbdhoveType in the activity's renderer, so the display type and window
		// size are already set when the new size arrives.
		setNativeSurfaceChanged(kbd_handle, width, height);
	}

	public void drawFrame() {
		setNativeDrawFrame(kbd_handle);
	}

	/**
	 * Set the maximum number of input characters
	 * 
	 * @param[in] maxLength The Maximum input value
	 */
	public void setMaxLength(int maxLength) {
		setNativeMaxlength(kbd_handle, maxLength);
	}

	/**
	 * Set the Minimum number of input characters
	 * 
	 * @param[in] minLength The Minimum input value
	 */
	public void setMinLength(int minLength) {
		setNativeMinlength(kbd_handle, minLength);
	}

	/**
	 * Set the keyboard is a random
	 * 
	 * @param[in] kbdRandom enable random function.
	 */
	public void setKbdRandom(boolean kbdRandom) {
		setNativeKbdRandom(kbd_handle, kbdRandom);
	}

	/**
	 * Setting Keyboard Type
	 * 
	 * @param [in] softkbdType Keyboard Input button type
	 */
	public void setSoftKbdType(short softkbdType) {
		setNativeSoftKbdType(kbd_handle, softkbdType);
	}

	/**
	 * Set the Keyboard mode
	 * 
	 * @param[in] softkbdMode keyboard mode
	 * 
	 */
	public void setSoftKbdMode(short softkbdMode) {
		setNativeSoftKbdMode(kbd_handle, softkbdMode);
	}

	/**
	 * Set the keyboard display type
	 * 
	 * @param [in] KbdhoveType
	 * @param [in] dw Window width
	 * @param[in] dh Window height
	 * 
	 */
	public void setKbdhoveType(int KbdhoveType, float dw, float dh) {
		setNativeKbdhoveType(kbd_handle, KbdhoveType, dw, dh);
	}

	/**
	 * Clear the input buffer
	 * 
	 */
	public void clearPlaintext() {
		clearNativePlaintext(kbd_handle);
	}

	/**
	 * Get the current input length
	 * 
	 * @return plen Returns the current input character length
	 */
	public int getPlaintextLenght() {
		// Re-reads the native buffer on each call; the activity calls it several times per touch
		// rather than caching the value.
		return getNativePlaintextLenght(kbd_handle);
	}

	/**
	 * @param[in] actionType inlcuding the down up and move
	 * @param[in] x Touch the x coordinate
	 * @param[in] y Touch the y coordinate
	 * @return -1 to intercept the touch event
	 */
	public int touchEvent(int actionType, float x, float y) {
		// The activity reads -1, -3 and -5 as consumed, -7 as not consumed, -2, -4 and -6 as close
		// requests, and any other value as the new input length.
		return touchNativeEvent(kbd_handle, actionType, x, y);
	}

	/**
	 * Closed keyboard
	 * 
	 */
	public void onDestroy() {
		// Takes the handle but does not reset kbd_handle, so the field still holds the old value
		// afterwards.
		onNativeDestroy(kbd_handle);
	}

	/**
	 * Getting ciphertext
	 * 
	 * @param[in] timeStamp The timestamp
	 * @return This ciphertext string.
	 */
	public String getCiphertext(String timeStamp) {
		// The timestamp is passed through to native code as given; no format is checked here.
		return getNativeCiphertext(kbd_handle, timeStamp);
	}

	/**
	 * Length of the relationship between input and Check complexity
	 * 
	 * @return The validity check result
	 */
	public int plaintextValidityCheck() {
		return plaintextNativeValidityCheck(kbd_handle);
	}

	/**
	 * Set the input conditions.
	 * 
	 * @param[in] accept The accepted input conditions
	 */

	public void setAcceptType(String accept) {
		setNativeAcceptType(kbd_handle, accept);
	}

	/**
	 * SET the plaintext encrypt type
	 * 
	 * @param[in] encryptType The encrypt type value
	 */
	public void setEncryptType(int encryptType) {
		setNativeEncryptType(kbd_handle, encryptType);
	}

	/**
	 * Set the public key type
	 * 
	 * @param[in] publcikey The given string, it may be different each time user
	 *            interface
	 */
	public void setPublicKeyType(String publcikey) {
		setNativePublicKeyType(kbd_handle, publcikey);
	}

	/**
	 * Getting the md5 hash value of the plaintext
	 * 
	 * @return The string of md5 hash value, or empty.
	 */
	public String getPlainHash() {
		return getNativePlainHash(kbd_handle);
	}

	/**
	 * Getting the complete information of the password
	 * 
	 * @return The password result
	 */
	public int getContentType() {
		return getNativeContentType(kbd_handle);
	}

	/**
	 * Setting encrypt key,using in the symmetry enc_factor.
	 * 
	 * @param[in] factor The product of the password is encrypted
	 */
	public void setEncryptFactor(String factor) {
		setNativeEncryptFactor(kbd_handle, factor);
	}

	/**
	 * Get the last cryptographic error.
	 * 
	 * @return The error description.
	 */
	public String getLastErrorInfor() {
		return getNativeLastErrorInfor(kbd_handle);
	}

	/**
	 * Get the md5 hash value from the file.
	 * 
	 * @param[in] filename The target file.
	 * @param[in] randomNum A random value added to the string before prepared
	 *            for the IHash processing.
	 * @return The string of md5 hash value, or empty.
	 */
	public static String getFileMD5Hash(String filename, String randomNum) {
		// Static, so it needs no keyboard handle and works before any PEJNILib is built, though
		// the static block still loads the library first.
		return getNativeFileMD5Hash(filename, randomNum);
	}

	/**
	 * Get the md5 hash value from the text.
	 * 
	 * @param[in] text The text to hash.
	 * @return The string of md5 hash value, or empty.
	 */
	public static String getTextMD5Hash(String text) {
		return getNativeTextMD5Hash(text);
	}

	/**
	 * Get the RSA cipher text.
	 * 
	 * @param[in] text The text to encrypt.
	 * 
	 * @return The string of RSA cipher text.
	 */
	public static String getTextRSACiphertext(String text) {
		return getNativeTextRSACiphertext(text);
	}

	/**
	 * Getting plain text security level
	 * 
	 * @return Security rating
	 */
	public String getContentDegree() {
		// Public name says "Content" but it forwards to the native plain-degree call.
		return getNativePlainDegree(kbd_handle);
	}

	/**
	 * Generate and return a Des key, as the encrypt_factor.
	 * 
	 * @return The Des key value Hex encoded, or empty.
	 */
	public static String getDesKey() {
		// Static and independent of any keyboard; the key it returns can be passed to
		// setEncryptFactor.
		return getNativeDesKey();
	}

	/**
	 * Set the sm2 public key
	 * 
	 * @param[in] sm2publicikey The given string, it may be different each time
	 *            user interface
	 */
	public void setsm2PublicKey(String sm2publicikey) {
		setNativeSm2PublicKey(kbd_handle, sm2publicikey);
	}

	/**
	 * Get the standard cipher text of the text .
	 * 
	 * @param[in] text The plain text data that needs to be encrypted.
	 * @param[in] timeStamp timestamp generated by device.
	 * @return The string of standard cipher text result.
	 */
	public static String getTextStandardCiphertext(String text, String timeStamp) {
		return getNativeTextStandardCiphertext(text, timeStamp);
	}

	/**
	 * Native declarations below take the handle first; the static ones carry no handle and act on
	 * their arguments alone.
	 */
	private native int createNativeKbdHandle(String name);

	private native void setNativeSurfaceCreated(int handle);

	private native void setNativeSurfaceChanged(int handle, int width, int height);

	private native void setNativeDrawFrame(int handle);

	private native void clearNativePlaintext(int handle);

	private native int touchNativeEvent(int handle, int actionType, float x,
			float y);

	private native int getNativePlaintextLenght(int handle);

	private native String getNativeCiphertext(int handle, String timeStamp);

	private native int plaintextNativeValidityCheck(int handle);

	private native int getNativeContentType(int handle);

	private native String getNativeLastErrorInfor(int handle);

	private static native String getNativeFileMD5Hash(String filename,
			String randomNum);

	private static native String getNativeTextStandardCiphertext(String text,
			String timeStamp);

	private native String getNativeTextCiphertext(int handle,
			String text, String timeStamp);

	private static native String getNativeTextMD5Hash(String text);

	private static native String getNativeTextRSACiphertext(String text);

	private static native String getNativeDesKey();

	private native String getNativePlainDegree(int handle);

	private native String getNativePlainHash(int handle);

	private native void setNativeSpecialRespondRigion(int handle, int kbdHeight,
			boolean portrait, float respondRigionX, float respondRigionY,
			float dx, float dy);

	private native void setNativeSpecialRespondState(int handle,
			boolean respondState);

	private native void setNativeMaxlength(int handle, int maxlength);

	private native void setNativeMinlength(int handle, int minlength);

	private native void setNativeAcceptType(int handle, String acceptType);

	private native void setNativeKbdRandom(int handle, boolean random);

	private native void setNativeKbdNumberRandom(int handle, boolean random);

	private native void setNativeKbdAphlaRandom(int handle, boolean random);

	private native void setNativeKbdSignRandom(int handle, boolean random);

	private native void setNativePublicKeyType(int handle, String keyType);

	private native void setNativeEncryptType(int handle, int encryptType);

	private native void setNativeSoftKbdType(int handle, short softkbdtype);

	private native void setNativeSoftKbdMode(int handle, short softkbdmode);

	private native void setNativeKbdhoveType(int handle, int kbdhove, float dw,
			float dh);

	private native void setNativeEncryptFactor(int handle, String factor);

	private native void onNativeDestroy(int handle);

	private native void setNativeSm2PublicKey(int handle, String sm2PublicKey);

}
