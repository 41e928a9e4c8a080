/*
 * Wraps a search reply: status code, message and success flag, plus the list of Content items Gson
 * builds from the "contents" array.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponseModel {

    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("message")
    private String message;
    /**
     * The list stays null when the reply has no "contents" key, so a search with no results
     * section must be null-checked before use.
     */
    @SerializedName("contents")
    private List<Content> contents = null;
    @SerializedName("success")
    private Boolean success;

    public List<Content> getContents() {
        return contents;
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

    public void setContents(List<Content> contents) {
        this.contents = contents;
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
