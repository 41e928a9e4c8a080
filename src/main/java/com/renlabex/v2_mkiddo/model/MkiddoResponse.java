/*
 * Carries a general server reply parsed by Gson: a description, a message, an operator number, two
 * video links, a tittle string, a status code and a success flag. Every field is boxed or a
 * String, so a key the reply leaves out comes back null.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class MkiddoResponse {

    @SerializedName("description")
    private String description;
    @SerializedName("message")
    private String message;
    @SerializedName("operator")
    private Integer operator;
    /**
     * The two link fields come from separate keys, "self_video_link" and "youtube_video_link", so
     * either can be null independently of the other.
     */
    @SerializedName("self_video_link")
    private String selfVideoLink;
    @SerializedName("status_code")
    private Integer statusCode;
    /**
     * success and statusCode are boxed, so unboxing them when the reply omits those keys throws
     * NullPointerException.
     */
    @SerializedName("success")
    private Boolean success;
    /**
     * The key is "tittle", spelled so in both the annotation and the accessors; a reply that sends
     * the key "title" instead leaves this field null.
     */
    @SerializedName("tittle")
    private String tittle;
    @SerializedName("youtube_video_link")
    private String youtubeVideoLink;

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }

    public Integer getOperator() {
        return operator;
    }

    public String getSelfVideoLink() {
        return selfVideoLink;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getTittle() {
        return tittle;
    }

    public String getYoutubeVideoLink() {
        return youtubeVideoLink;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOperator(Integer operator) {
        this.operator = operator;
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
