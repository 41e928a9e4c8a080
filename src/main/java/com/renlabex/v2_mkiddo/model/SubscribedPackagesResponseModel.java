/*
 * Holds a response with a success flag, status code and the SubscribedPackage list Gson builds
 * from the "packages" array.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscribedPackagesResponseModel {

    @SerializedName("success")
    private Boolean success;
    @SerializedName("status_code")
    private Integer statusCode;
    /**
     * Stays null when the key is absent, so callers must check it before iterating; an empty JSON
     * array gives an empty list instead.
     */
    @SerializedName("packages")
    private List<SubscribedPackage> packages = null;

    public List<SubscribedPackage> getPackages() {
        return packages;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setPackages(List<SubscribedPackage> packages) {
        this.packages = packages;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
