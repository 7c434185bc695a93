/*
 * Holds the liveness image query as five flat JSON keys. It does not extend BaseRequest, sets no
 * API path or token, and nests nothing under requestJson.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class LivenessImageRequestBody {
	/**
	 * Gson reads these private fields by reflection, so no getters are needed; the Java names
	 * already equal the JSON keys.
	 */
	@SerializedName("query_image_package")
	private String query_image_package;

	@SerializedName("query_image_package_return_image_list")
	private boolean query_image_package_return_image_list;

	@SerializedName("query_image_package_check_same_person")
	private boolean query_image_package_check_same_person;

	@SerializedName("query_image_package_return_feature_string")
	private boolean query_image_package_return_feature_string;

	/**
	 * Primitive fields are never null, so the three flags and the count always appear in the
	 * output, as false or 0 when passed that way.
	 */
	@SerializedName("query_image_package_feature_number")
	private int query_image_package_feature_number;

	public LivenessImageRequestBody(String query_image_package, boolean query_image_package_return_image_list,
			boolean query_image_package_check_same_person, boolean query_image_package_return_feature_string,
			int query_image_package_feature_number) {
		this.query_image_package = query_image_package;
		this.query_image_package_return_image_list = query_image_package_return_image_list;
		this.query_image_package_check_same_person = query_image_package_check_same_person;
		this.query_image_package_return_feature_string = query_image_package_return_feature_string;
		this.query_image_package_feature_number = query_image_package_feature_number;
	}
}
