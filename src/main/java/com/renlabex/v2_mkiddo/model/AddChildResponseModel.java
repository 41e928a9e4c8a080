/*
 * Gson-mapped response body for adding a child profile: each field binds to the snake_case JSON
 * key named in its @SerializedName, and the getters and setters give plain access. A key missing
 * from the response leaves its boxed field null, so unboxing a missing success or statusCode
 * throws NullPointerException.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddChildResponseModel {

    public List<ChildInfo> getChildInfo() {
        return childInfo;
    }

    public String getMessage() {
        return message;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Integer getUid() {
        return uid;
    }

    public void setChildInfo(List<ChildInfo> childInfo) {
        this.childInfo = childInfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    /**
     * Stays null, not empty, when the response has no child_info key.
     */
    @SerializedName("child_info")
    private List<ChildInfo> childInfo = null;
    @SerializedName("message")
    private String message;
    @SerializedName("payment_status")
    private Integer paymentStatus;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("success")
    private Boolean success;
    @SerializedName("uid")
    private Integer uid;

}
