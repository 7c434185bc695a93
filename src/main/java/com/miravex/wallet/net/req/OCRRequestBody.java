/*
 * Builds an OCR request that places the image string under user_info.image_content and the
 * processing options under options. It stands apart from BaseRequest, so no API path or token is
 * attached.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class OCRRequestBody {
	@SerializedName("user_info")
	private OCRUserInfo userInfo;
	@SerializedName("options")
	private OCROptions options;

	/**
	 * Only the image and the mode come from the caller: ocr_type is always 1 and auto_rotate
	 * always true. With no outer getter for either nested object, these values cannot be changed
	 * after construction.
	 */
	public OCRRequestBody(String imgBase64, int ocrMode) {
		userInfo = new OCRUserInfo();
		userInfo.setImageContent(imgBase64);

		options = new OCROptions();
		options.setOcrType(1);
		options.setAutoRotate(true);
		options.setOcrMode(ocrMode);

	}

	public class OCRUserInfo {
		@SerializedName("image_content")
		private String imageContent;

		public String getImageContent() {
			return imageContent;
		}

		public void setImageContent(String imageContent) {
			this.imageContent = imageContent;
		}
	}

	public class OCROptions {

		@SerializedName("ocr_type")
		private int ocrType;

		@SerializedName("auto_rotate")
		private boolean autoRotate;

		@SerializedName("ocr_mode")
		private int ocrMode;

		public int getOcrType() {
			return ocrType;
		}

		public void setOcrType(int ocrType) {
			this.ocrType = ocrType;
		}

		public boolean isAutoRotate() {
			return autoRotate;
		}

		public void setAutoRotate(boolean autoRotate) {
			this.autoRotate = autoRotate;
		}

		public int getOcrMode() {
			return ocrMode;
		}

		public void setOcrMode(int ocrMode) {
			this.ocrMode = ocrMode;
		}
	}

}
