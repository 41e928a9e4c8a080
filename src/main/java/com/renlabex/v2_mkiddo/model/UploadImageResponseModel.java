/*
 * Holds a response with a success flag, status code, message, the submit_cnt integer and an
 * accepted value, each read by Gson from the matching JSON key.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class UploadImageResponseModel {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("submit_cnt")
    private Integer submitCnt;
    /**
     * accepted is a String, so Gson's string adapter keeps a JSON true, false or number as its
     * text form, e.g. true becomes "true"; callers compare text, not a Boolean.
     */
    @SerializedName("accepted")
    private String accepted;

    public String getAccepted() {
        return accepted;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Integer getSubmitCnt() {
        return submitCnt;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setAccepted(String accepted) {
        this.accepted = accepted;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSubmitCnt(Integer submitCnt) {
        this.submitCnt = submitCnt;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
