/*
 * Holds a home response as Gson reads it: success and status code, a payment status number, the
 * name of the active tab, and the list of Tab entries, each bound to its JSON key through
 * @SerializedName. All fields are boxed types or references, so missing keys leave null, and tabs
 * is null rather than empty when absent. There is no toString, so printing an instance gives
 * Object's default text.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeResponseModel {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("payment_status")
    private Integer paymentStatus;
    @SerializedName("activeTab")
    private String activeTab;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("tabs")
    private List<Tab> tabs = null;

    public String getActiveTab() {
        return activeTab;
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

    public List<Tab> getTabs() {
        return tabs;
    }

    public void setActiveTab(String activeTab) {
        this.activeTab = activeTab;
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

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }
}
