/*
 * Wraps a payment-history reply. It holds the status code, message and success flag, plus the list
 * of Payment entries Gson builds from the "payment" array.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentHistoryResponseModel {

    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;
    /**
     * The field stays null, not empty, when the reply has no payment key, so check it before
     * iterating. An empty JSON array yields an empty list instead.
     */
    @SerializedName("payment")
    private List<Payment> payment = null;

    public String getMessage() {
        return message;
    }

    public List<Payment> getPayment() {
        return payment;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayment(List<Payment> payment) {
        this.payment = payment;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
