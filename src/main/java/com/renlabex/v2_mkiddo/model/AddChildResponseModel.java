package com.renlabex.v2_mkiddo.model;

import d.i.e.w.b_2;

import java.util.List;

/**
 * Response for adding a child. The numeric and flag fields are boxed, so they stay null when
 * unset, and unboxing getSuccess() or getStatusCode() directly would then throw.
 */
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

    @b_2("child_info")
    private List<ChildInfo> childInfo = null;
    @b_2("message")
    private String message;
    @b_2("payment_status")
    private Integer paymentStatus;
    @b_2("status_code")
    private Integer statusCode;
    @b_2("success")
    private Boolean success;
    @b_2("uid")
    private Integer uid;

}
