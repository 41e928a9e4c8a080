/*
 * Holds one payment-history entry as Gson parses it from JSON: operator name and icon, status,
 * price, action time, action type and package detail. The class only stores and returns these
 * values.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("id")
    private Integer id;
    @SerializedName("billing_operator_name")
    private String billingOperatorName;
    @SerializedName("billing_operator_icon")
    private String billingOperatorIcon;
    /**
     * Here status is an Integer and price is a String, unlike the same keys in Package. A
     * non-numeric status makes parsing fail, while a numeric price is kept as its text, for
     * example 50 becomes "50".
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("price")
    private String price;
    @SerializedName("action_time")
    private String actionTime;
    /**
     * The key starts with a capital A, and Gson's key matching is case-sensitive, so a reply that
     * sends "action_type" would leave this field null.
     */
    @SerializedName("Action_type")
    private String actionType;
    @SerializedName("package_detail")
    private String packageDetail;

    public String getActionTime() {
        return actionTime;
    }

    public String getActionType() {
        return actionType;
    }

    public String getBillingOperatorIcon() {
        return billingOperatorIcon;
    }

    public String getBillingOperatorName() {
        return billingOperatorName;
    }

    public Integer getId() {
        return id;
    }

    public String getPackageDetail() {
        return packageDetail;
    }

    public String getPrice() {
        return price;
    }

    public Integer getStatus() {
        return status;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setBillingOperatorIcon(String billingOperatorIcon) {
        this.billingOperatorIcon = billingOperatorIcon;
    }

    public void setBillingOperatorName(String billingOperatorName) {
        this.billingOperatorName = billingOperatorName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPackageDetail(String packageDetail) {
        this.packageDetail = packageDetail;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
