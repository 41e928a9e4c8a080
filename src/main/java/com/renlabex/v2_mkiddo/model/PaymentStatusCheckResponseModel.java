/*
 * Carries the reply to a payment status check: status code, success flag, a nested UserInfo object
 * parsed from "user_info", and an integer read from "payment_cancel". Each field is null when its
 * key is absent.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class PaymentStatusCheckResponseModel {

    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("success")
    private Boolean success;
    @SerializedName("user_info")
    private UserInfo userInfo;

    public Integer getPayment_cancel() {
        return payment_cancel;
    }

    public void setPayment_cancel(Integer payment_cancel) {
        this.payment_cancel = payment_cancel;
    }

    /**
     * This field is declared after its accessors. Neither Java nor Gson depends on field order, so
     * its placement has no effect on parsing.
     */
    @SerializedName("payment_cancel")
    private  Integer payment_cancel;

    public Integer getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
