/*
 * Reply carrying two counts, addressNum and phoneNum, as ints. A missing key leaves 0, which looks
 * the same as a real count of zero.
 */
package com.miravex.wallet.net.resp;

import com.google.gson.annotations.SerializedName;

public class PhoneBookCountResponse extends BaseResponse {
    @SerializedName("addressNum")
    private int addressNum;
    @SerializedName("phoneNum")
    private int phoneNum;

    public int getAddressNum() {
        return addressNum;
    }

    public void setAddressNum(int addressNum) {
        this.addressNum = addressNum;
    }

    public int getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(int phoneNum) {
        this.phoneNum = phoneNum;
    }
}
