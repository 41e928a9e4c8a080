/*
 * Holds one response about a content item: success and status code, the item as a Content, a list
 * of Content, and the playable content's id and index, each bound to its JSON key through
 * @SerializedName. Accessors pass values through untouched, and toString nests the contained
 * objects' own text.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentDetailsResponseModel {
    @SerializedName("success")
    private Boolean success;
    @SerializedName("playable_content_id")
    private Integer playableContentId;
    @SerializedName("playable_index")
    private Integer playableIndex;
    @SerializedName("status_code")
    private Integer statusCode;
    /**
     * The keys contentDetails and blockDetails are camelCase, unlike the snake_case keys above,
     * and the JSON must match them exactly.
     */
    @SerializedName("contentDetails")
    private Content contentDetails;
    /**
     * Stays null, not an empty list, when the response has no blockDetails key, so callers must
     * check before iterating.
     */
    @SerializedName("blockDetails")
    private List<Content> blockDetails = null;

    public List<Content> getBlockDetails() {
        return blockDetails;
    }

    public Content getContentDetails() {
        return contentDetails;
    }

    public Integer getPlayableContentId() {
        return playableContentId;
    }

    public Integer getPlayableIndex() {
        return playableIndex;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setBlockDetails(List<Content> blockDetails) {
        this.blockDetails = blockDetails;
    }

    public void setContentDetails(Content contentDetails) {
        this.contentDetails = contentDetails;
    }

    public void setPlayableContentId(Integer playableContentId) {
        this.playableContentId = playableContentId;
    }

    public void setPlayableIndex(Integer playableIndex) {
        this.playableIndex = playableIndex;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // A null list prints as null; otherwise the list prints in brackets with each Content's
        // own toString.
        return "ContentDetailsResponseModel{" +
                "success=" + success +
                ", playableContentId=" + playableContentId +
                ", playableIndex=" + playableIndex +
                ", statusCode=" + statusCode +
                ", contentDetails=" + contentDetails +
                ", blockDetails=" + blockDetails +
                '}';
    }
}
