/*
 * Gson target for a response carrying a list of Content items plus a status code and success flag;
 * all three are boxed or reference types, so any key missing from the JSON reads back as null.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WatchHistoryResponseModel {
    @SerializedName("contents")
    private List<Content> contents = null;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("success")
    private Boolean success;

    public List<Content> getContents() {
        return this.contents;
    }

    public Integer getStatusCode() {
        return this.statusCode;
    }

    public Boolean getSuccess() {
        return this.success;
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
}
