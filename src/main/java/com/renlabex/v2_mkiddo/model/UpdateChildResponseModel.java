/*
 * Holds a response with a success flag, status code, message and the ChildInfo list that Gson
 * fills from the "child_info" array.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateChildResponseModel {

    /**
     * The Java name differs from the JSON key "child_info"; the annotation is what links them, and
     * the list stays null if the key is missing.
     */
    @SerializedName("child_info")
    private List<ChildInfo> childInfoList = null;
    @SerializedName("success")
    private Boolean success;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("message")
    private String message;

    public List<ChildInfo> getChildInfoList() {
        return childInfoList;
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

    public void setChildInfoList(List<ChildInfo> childInfoList) {
        this.childInfoList = childInfoList;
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
}
