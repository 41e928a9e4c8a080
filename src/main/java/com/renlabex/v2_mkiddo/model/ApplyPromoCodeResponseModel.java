/*
 * Gson-mapped result of applying a promo code. It reports a success flag, a status code and a
 * message, the billing operator as both an id and a name, the discount as an amount and as a
 * percent, and a nested UserInfo parsed from the user_info object. Each field takes the JSON key
 * from its @SerializedName, and any key the server omits leaves that field null.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class ApplyPromoCodeResponseModel {
    public Integer getBillingOperator() {
        return billingOperator;
    }

    public String getBillingOperatorName() {
        return billingOperatorName;
    }

    public Double getDiscountInAmount() {
        return discountInAmount;
    }

    public Double getDiscountInPercent() {
        return discountInPercent;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setBillingOperator(Integer billingOperator) {
        this.billingOperator = billingOperator;
    }

    public void setBillingOperatorName(String billingOperatorName) {
        this.billingOperatorName = billingOperatorName;
    }

    public void setDiscountInAmount(Double discountInAmount) {
        this.discountInAmount = discountInAmount;
    }

    public void setDiscountInPercent(Double discountInPercent) {
        this.discountInPercent = discountInPercent;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * billing_operator carries the id and billing_operator_name the label, and the class keeps the
     * two separate without linking them.
     */
    @SerializedName("billing_operator")
    private Integer billingOperator;
    @SerializedName("billing_operator_name")
    private String billingOperatorName;
    /**
     * Both discount fields are boxed Doubles, so either may be null while the other is set, and
     * reading one means checking it for null before unboxing.
     */
    @SerializedName("discount_in_amount")
    private Double discountInAmount;
    @SerializedName("discount_in_percent")
    private Double discountInPercent;
    @SerializedName("message")
    private String message;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("success")
    private Boolean success;
    /**
     * Gson fills this from the nested user_info JSON object, and it stays null if that object is
     * absent.
     */
    @SerializedName("user_info")
    private UserInfo userInfo;

}
