/*
 * Gson target for a response carrying a status code, a success flag, an isp number, a description,
 * text under the key "tittle" and two link strings. Every field is a reference type that Gson
 * fills by reflection and leaves null when its key is missing, so callers should check success and
 * null before use. The links are stored as plain strings with no format check.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class WelcomeResponseModel {
    @SerializedName("description")
    private String description;
    @SerializedName("isp")
    private Integer isp;
    @SerializedName("self_video_link")
    private String selfVideoLink;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("success")
    private Boolean success;
    /**
     * The key is spelled "tittle" and the field and accessors share that spelling; renaming the
     * Java field is harmless only while this annotation keeps the key the payload uses.
     */
    @SerializedName("tittle")
    private String tittle;
    @SerializedName("youtube_video_link")
    private String youtubeVideoLink;

    public String getDescription() {
        return this.description;
    }

    public Integer getIsp() {
        return this.isp;
    }

    public String getSelfVideoLink() {
        return this.selfVideoLink;
    }

    public Integer getStatusCode() {
        return this.statusCode;
    }

    public Boolean getSuccess() {
        return this.success;
    }

    public String getTittle() {
        return this.tittle;
    }

    public String getYoutubeVideoLink() {
        return this.youtubeVideoLink;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsp(Integer isp) {
        this.isp = isp;
    }

    public void setSelfVideoLink(String selfVideoLink) {
        this.selfVideoLink = selfVideoLink;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public void setYoutubeVideoLink(String youtubeVideoLink) {
        this.youtubeVideoLink = youtubeVideoLink;
    }
}
