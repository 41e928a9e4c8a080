/*
 * Wraps the reply to a child-removal request. It holds status code, message, success flag, an
 * integer from "data_removed" and a list of ChildInfo entries from "child_info". Gson fills the
 * fields and the accessors just pass them through.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoveChildResponseModel {
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;
    /**
     * The value is stored as sent, with no meaning enforced here. It is null when the key is
     * missing, so unboxing it needs a check.
     */
    @SerializedName("data_removed")
    private Integer dataRemoved;
    /**
     * The list is null when "child_info" is absent and empty when the array has no entries, so
     * callers should handle both cases.
     */
    @SerializedName("child_info")
    private List<ChildInfo> childInfo = null;

    public List<ChildInfo> getChildInfo() {
        return childInfo;
    }

    public Integer getDataRemoved() {
        return dataRemoved;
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

    public void setChildInfo(List<ChildInfo> childInfo) {
        this.childInfo = childInfo;
    }

    public void setDataRemoved(Integer dataRemoved) {
        this.dataRemoved = dataRemoved;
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
