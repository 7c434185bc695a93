/*
 * Carries a profile update. The constructor copies its fourteen arguments into a UserVo created
 * along with the object, and Gson writes that UserVo under the key "userVo". The public getter and
 * setter expose the same nested object that the constructor fills.
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class UpdateProfileRequest extends BaseRequest {

    @SerializedName("userVo")
    private UserVo userVo = new UserVo();

    /**
     * userSex and certiType are ints, so they always appear in the JSON, as 0 when the caller
     * passes 0. String fields left null are dropped under Gson's default settings.
     */
    public UpdateProfileRequest(String userId, String userNickname, String userName, int userSex, String userBirthDay, int certiType, String certiCode, String userMobilephone, String userEmail, String province, String city, String district, String detailedAddress, String zipcode) {
        this.userVo.userId = userId;
        this.userVo.userNickname = userNickname;
        this.userVo.userName = userName;
        this.userVo.userSex = userSex;
        this.userVo.userBirthDay = userBirthDay;
        this.userVo.certiType = certiType;
        this.userVo.certiCode = certiCode;
        this.userVo.userMobilephone = userMobilephone;
        this.userVo.userEmail = userEmail;
        this.userVo.province = province;
        this.userVo.city = city;
        this.userVo.district = district;
        this.userVo.detailedAddress = detailedAddress;
        this.userVo.zipcode = zipcode;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    /**
     * Replaces the whole nested object, so every value the constructor set is lost with the old
     * one.
     */
    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }

    /**
     * A static nested class with package-private fields, which lets the outer constructor assign
     * them directly without setters.
     */
    static class UserVo {

        @SerializedName("userId")
        String userId;     //用户id

        @SerializedName("userNickname")
        String userNickname;  //用户昵称

        @SerializedName("userName")
        String userName;  //姓名

        @SerializedName("userSex")
        int userSex;   //性别

        @SerializedName("userBirthDay")
        String userBirthDay;    //生日

        @SerializedName("certiType")
        int certiType;   //证件类型

        @SerializedName("certiCode")
        String certiCode; //证件号

        @SerializedName("userMobilephone")
        String userMobilephone; //用户手机号码

        @SerializedName("userEmail")
        String userEmail;

        @SerializedName("province")
        String province; //省
        @SerializedName("city")
        String city;   //市

        @SerializedName("district")
        String district; //地区

        @SerializedName("detailedAddress")
        String detailedAddress;

        @SerializedName("zipcode")
        String zipcode;

    }
}
