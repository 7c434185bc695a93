/*
 * Carries a password change. The constructor puts the user id, the old password and the new login
 * password into a UserVo that Gson writes under "userVo".
 */
package com.miravex.wallet.net.req;

import com.google.gson.annotations.SerializedName;

public class UpdatePwdRequest extends BaseRequest {
    @SerializedName("userVo")
    private UserVo userVo = new UserVo();

    /**
     * Both passwords are stored exactly as passed in.
     */
    public UpdatePwdRequest(String userId, String oldPassword, String loginPassword) {
        this.userVo.userId = userId;
        this.userVo.oldPassword = oldPassword;
        this.userVo.loginPassword = loginPassword;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }

    /**
     * This UserVo is separate from the one in the profile request despite the shared name, and it
     * holds only these three keys.
     */
    static class UserVo {
        @SerializedName("userId")
        String userId;     //用户id

        @SerializedName("oldPassword")
        String oldPassword;

        @SerializedName("loginPassword")
        String loginPassword;

    }
}
