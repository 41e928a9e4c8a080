/*
 * Maps the JSON response that lists child profiles. Gson fills the child list plus status, payment
 * and limit values through the @SerializedName keys, and callers read them back through getters.
 * Every field is a boxed or reference type, so any key the response omits comes back as null.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChildListResponseModel {

    /**
     * The explicit null initializer means an absent child_info key leaves a null list rather than
     * an empty one, so check before iterating.
     */
    @SerializedName("child_info")
    private List<ChildInfo> childInfo = null;
    /**
     * is_auto_stopped and payment_status arrive as Integer codes rather than booleans, and this
     * class does not interpret their values.
     */
    @SerializedName("is_auto_stopped")
    private Integer isAutoStopped;
    @SerializedName("message")
    private String message;
    @SerializedName("package_type")
    private String packageType;
    @SerializedName("payment_status")
    private Integer paymentStatus;
    @SerializedName("profile_limit")
    private Integer profileLimit;
    @SerializedName("status_code")
    private Integer statusCode;
    /**
     * success may be null, so test it with Boolean.TRUE.equals instead of unboxing it.
     */
    @SerializedName("success")
    private Boolean success;

    public List<ChildInfo> getChildInfo() {
        return childInfo;
    }

    public Integer getIsAutoStopped() {
        return isAutoStopped;
    }

    public String getMessage() {
        return message;
    }

    public String getPackageType() {
        return packageType;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public Integer getProfileLimit() {
        return profileLimit;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setChildInfo(List<ChildInfo> childInfo) {
        this.childInfo = childInfo;
    }

    public void setIsAutoStopped(Integer isAutoStopped) {
        this.isAutoStopped = isAutoStopped;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setProfileLimit(Integer profileLimit) {
        this.profileLimit = profileLimit;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
