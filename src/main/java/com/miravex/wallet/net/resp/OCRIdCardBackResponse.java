/*
 * Reply whose idcard_ocr_result object carries an agency, an ID card type, and start and end
 * validity dates, all as strings. The base class adds rtn and message.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

public class OCRIdCardBackResponse extends BaseOCRResponse {

    @SerializedName("idcard_ocr_result")
    private OCRIdCardBack idCardBack;

    /**
     * As with the other replies, Gson fills idCardBack from the JSON without calling this
     * constructor.
     */
    public OCRIdCardBackResponse(OCRIdCardBack idCardBack) {
        this.idCardBack = idCardBack;
    }

    public OCRIdCardBack getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(OCRIdCardBack idCardBack) {
        this.idCardBack = idCardBack;
    }

    public class OCRIdCardBack {
        @SerializedName("agency")
        private String agency;
        @SerializedName("idcard_type")
        private String idcardType;
        /**
         * Both validity bounds stay as text in whatever format the server sends, so parse them
         * before comparing.
         */
        @SerializedName("valid_date_begin")
        private String validDateBegin;
        @SerializedName("valid_date_end")
        private String validDateEnd;

        public String getAgency() {
            return agency;
        }

        public void setAgency(String agency) {
            this.agency = agency;
        }

        public String getIdcardType() {
            return idcardType;
        }

        public void setIdcardType(String idcardType) {
            this.idcardType = idcardType;
        }

        public String getValidDateBegin() {
            return validDateBegin;
        }

        public void setValidDateBegin(String validDateBegin) {
            this.validDateBegin = validDateBegin;
        }

        public String getValidDateEnd() {
            return validDateEnd;
        }

        public void setValidDateEnd(String validDateEnd) {
            this.validDateEnd = validDateEnd;
        }
    }
}
