/*
 * Reply whose query_image_package_result object holds the outcome of checking an image package: a
 * validity flag, custom content, a list of image content strings, a same-person flag and a feature
 * string. The base class adds rtn and message. Gson reads every value by the snake_case keys in
 * the annotations.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LivenessImageResponse extends BaseOCRResponse {

    @SerializedName("query_image_package_result")
    private QueryImagePackageResult query_image_package_result;

    /**
     * Gson does not use this constructor. With no no-argument constructor available, it allocates
     * the object without running one, and the field is filled from the JSON.
     */
    public LivenessImageResponse(QueryImagePackageResult query_image_package_result) {
        this.query_image_package_result = query_image_package_result;
    }

    public QueryImagePackageResult getQuery_image_package_result() {
        return query_image_package_result;
    }

    public void setQuery_image_package_result(QueryImagePackageResult query_image_package_result) {
        this.query_image_package_result = query_image_package_result;
    }

    public class QueryImagePackageResult {

        @SerializedName("is_valid_package")
        private boolean is_valid_package;
        @SerializedName("customer_defined_content")
        private String customer_defined_content;
        /**
         * Null when the key is absent. The element strings are kept as given, with no decoding
         * here.
         */
        @SerializedName("query_image_contents")
        private ArrayList<String> query_image_contents;
        @SerializedName("is_same_person")
        private boolean is_same_person;
        @SerializedName("feature_string")
        private String feature_string;

        /**
         * Named after the field rather than as a getX or isX accessor. This fits Gson, because
         * Gson reads fields directly, not through getters.
         */
        public boolean is_valid_package() {
            return is_valid_package;
        }

        public void setIs_valid_package(boolean is_valid_package) {
            this.is_valid_package = is_valid_package;
        }

        public String getCustomer_defined_content() {
            return customer_defined_content;
        }

        public void setCustomer_defined_content(String customer_defined_content) {
            this.customer_defined_content = customer_defined_content;
        }

        public ArrayList<String> getQuery_image_contents() {
            return query_image_contents;
        }

        public void setQuery_image_contents(ArrayList<String> query_image_contents) {
            this.query_image_contents = query_image_contents;
        }

        public boolean is_same_person() {
            return is_same_person;
        }

        public void setIs_same_person(boolean is_same_person) {
            this.is_same_person = is_same_person;
        }

        public String getFeature_string() {
            return feature_string;
        }

        public void setFeature_string(String feature_string) {
            this.feature_string = feature_string;
        }
    }
}
