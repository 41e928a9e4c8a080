/*
 * Gson maps a response carrying series contents, a status code and a success flag onto this class;
 * each field is read and written only through its plain getter and setter.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShowSeriesResponseModel {

    /**
     * Nested list: the outer list holds one inner list of Content items per JSON sub-array,
     * mirroring a JSON array of arrays; either level may be null.
     */
    @SerializedName("series_contents")
    private List<List<Content>> seriesContents = null;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("success")
    private Boolean success;

    public List<List<Content>> getSeriesContents() {
        return seriesContents;
    }

    public void setSeriesContents(List<List<Content>> seriesContents) {
        this.seriesContents = seriesContents;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
