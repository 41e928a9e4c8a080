/*
 * Holds one content item that Gson reads through @SerializedName, using a subset of the keys
 * ContentDetails uses. It has no tab, block id or sub-block data; block_orientation is the only
 * block field it keeps. Accessors read and write the private fields with no checks. There is no
 * toString, so printing an instance gives Object's default class name and hash text.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class ContentModel {

    @SerializedName("content_id")
    private Integer contentId;
    @SerializedName("content_slug")
    private String contentSlug;
    @SerializedName("content_name")
    private String contentName;
    @SerializedName("link")
    private String link;
    /**
     * hls_link is the only Object field here; Gson stores whatever JSON token arrives, so a number
     * comes back as a Double and a string as a String.
     */
    @SerializedName("hls_link")
    private Object hlsLink;
    @SerializedName("description")
    private String description;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("banner")
    private String banner;
    @SerializedName("block_orientation")
    private String blockOrientation;
    /**
     * trailer, file_size and duration are String here, while ContentDetails holds them as Object.
     * Gson reads a JSON number such as 120 into the String 120, but an object or array under these
     * keys makes parsing fail.
     */
    @SerializedName("trailer")
    private String trailer;
    @SerializedName("file_size")
    private String fileSize;
    @SerializedName("duration")
    private String duration;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("content_type")
    private String contentType;
    /**
     * Boxed Boolean, so an absent is_favorite gives null, and unboxing it directly throws
     * NullPointerException.
     */
    @SerializedName("is_favorite")
    private Boolean isFavorite;

    public String getBanner() {
        return banner;
    }

    public String getBlockOrientation() {
        return blockOrientation;
    }

    /**
     * contentId is boxed; null means the key was absent or null in the JSON.
     */
    public Integer getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentSlug() {
        return contentSlug;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileSize() {
        return fileSize;
    }

    public Object getHlsLink() {
        return hlsLink;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public String getLink() {
        return link;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTrailer() {
        return trailer;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBlockOrientation(String blockOrientation) {
        this.blockOrientation = blockOrientation;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentSlug(String contentSlug) {
        this.contentSlug = contentSlug;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setHlsLink(Object hlsLink) {
        this.hlsLink = hlsLink;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }
}
