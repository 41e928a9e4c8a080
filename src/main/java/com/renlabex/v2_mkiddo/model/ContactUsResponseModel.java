/*
 * Gson fills the three private fields from the reply's message, status_code and success keys. A
 * key missing from the reply leaves its boxed field null, and the getters return it unchanged.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of contact (the Contact Us form).
 */
public class ContactUsResponseModel {
    @SerializedName("message")
    private String message;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("success")
    private Boolean success;

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }
}
