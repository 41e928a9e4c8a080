/*
 * Gson-mapped response carrying a list of Content items together with a success flag and a status
 * code, each bound to its @SerializedName key.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

 public class BlockContentResponseModel {

    public List<Content> getContents() {
        return contents;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Null, not empty, when the contents key is missing, so callers need a null check before
     * iterating.
     */
    @SerializedName("contents")
    private List<Content> contents = null;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("success")
    private Boolean success;

}
