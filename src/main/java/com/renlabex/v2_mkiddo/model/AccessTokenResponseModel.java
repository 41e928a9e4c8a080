package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of auth/token (TokenRefresher): the same token keys as LoginResponseModel.
 */
public class AccessTokenResponseModel {
    @SerializedName("accessToken")
    private String accessToken;
    /**
     * Seconds, like LoginResponseModel.expiresIn.
     */
    @SerializedName("expiresIn")
    private Long expiresIn;
    @SerializedName("refreshToken")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
