/*
 * Plain holder for an access token, its refresh token, an expiresIn value and the time of the API
 * call that produced them. It has no serialization annotations and is filled through the
 * constructor or the setters.
 */
package com.renlabex.v2_mkiddo.model;

public class ApiTokenModel {

    private String refreshToken;
    private String accessToken;
    /**
     * Both time values are boxed Longs and may be null, and this class does no expiry arithmetic
     * with them.
     */
    private Long expiresIn;
    private Long apiCallTime;

    public ApiTokenModel(String refreshToken, String accessToken, Long expiresIn, Long apiCallTime) {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.apiCallTime = apiCallTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getApiCallTime() {
        return apiCallTime;
    }

    public Long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setApiCallTime(Long apiCallTime) {
        this.apiCallTime = apiCallTime;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String toString() {
        // Starts each field on its own line and wraps apiCallTime in quotes even though it holds a
        // number.
        return "\nApiTokenModel{" +
                "\nrefreshToken='" + refreshToken + '\'' +
                "\n, accessToken='" + accessToken + '\'' +
                "\n, expiresIn=" + expiresIn +
                "\n, apiCallTime='" + apiCallTime + '\'' +
                '}';
    }
}
