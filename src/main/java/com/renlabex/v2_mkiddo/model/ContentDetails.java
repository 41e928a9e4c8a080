/*
 * Holds one content item as Gson reads it from JSON, with each private field bound to its key
 * through @SerializedName. Besides the item's own id, slug, name, links, artwork, pricing and
 * type, it carries the tab, block and sub-block the item belongs to. Every field is boxed, a
 * String or an Object, so any key missing from the JSON leaves null. The getters and setters only
 * read and write the fields, with no checks or conversions. toString writes every field into one
 * string.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class ContentDetails {
    /**
     * Boxed Integer, so a missing or JSON-null content_id leaves null rather than 0; unboxing it
     * into an int without a check throws NullPointerException.
     */
    @SerializedName("content_id")
    private Integer contentId;
    @SerializedName("content_slug")
    private String contentSlug;
    @SerializedName("content_name")
    private String contentName;
    @SerializedName("link")
    private String link;
    /**
     * Typed Object, so Gson picks the Java type from the JSON token: a string stays a String, a
     * number becomes a Double, an object becomes a map and null stays null. Callers must check the
     * type before casting.
     */
    @SerializedName("hls_link")
    private Object hlsLink;
    @SerializedName("description")
    private String description;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("type_icon")
    private String typeIcon;
    @SerializedName("banner")
    private String banner;
    @SerializedName("tab_id")
    private Integer tabId;
    @SerializedName("tab_slug")
    private String tabSlug;
    @SerializedName("block_id")
    private Integer blockId;
    @SerializedName("block_slug")
    private String blockSlug;
    @SerializedName("block_name")
    private String blockName;
    @SerializedName("block_orientation")
    private String blockOrientation;
    /**
     * trailer, file_size and duration below are also Object and follow the same Gson rule as
     * hls_link, so a duration sent as 120 arrives as the Double 120.0, not an Integer.
     */
    @SerializedName("trailer")
    private Object trailer;
    @SerializedName("file_size")
    private Object fileSize;
    @SerializedName("duration")
    private Object duration;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("content_type")
    private String contentType;
    /**
     * Boolean rather than boolean, so an absent is_favorite reads as null, which is neither true
     * nor false for callers.
     */
    @SerializedName("is_favorite")
    private Boolean isFavorite;
    /**
     * content_types is a separate key from content_type above; the two are stored independently
     * and nothing here keeps them consistent.
     */
    @SerializedName("content_types")
    private String contentTypes;
    @SerializedName("sub_block_id")
    private Integer subBlockId;
    @SerializedName("sub_block_slug")
    private String subBlockSlug;
    @SerializedName("sub_block_name")
    private String subBlockName;
    @SerializedName("sub_block_position")
    private Integer subBlockPosition;
    @SerializedName("sub_block_icon")
    private String subBlockIcon;
    @SerializedName("sub_block_orientation")
    private String subBlockOrientation;
    /**
     * This key is spelled isPlayable, the only key in this class with an uppercase letter, so the
     * JSON must use exactly that name or the field stays null.
     */
    @SerializedName("isPlayable")
    private Boolean isPlayable;

    public String getBanner() {
        return banner;
    }

    public Integer getBlockId() {
        return blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getBlockOrientation() {
        return blockOrientation;
    }

    public String getBlockSlug() {
        return blockSlug;
    }

    /**
     * Returns the boxed id as stored; callers comparing ids should use equals, because == on two
     * Integer objects compares references.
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

    public String getContentTypes() {
        return contentTypes;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns whatever Gson built for duration, so a caller expecting a number has to handle a
     * Double, a String or null.
     */
    public Object getDuration() {
        return duration;
    }

    public Object getFileSize() {
        return fileSize;
    }

    public Object getHlsLink() {
        return hlsLink;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public Boolean getIsPlayable() {
        return isPlayable;
    }

    public String getLink() {
        return link;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getSubBlockIcon() {
        return subBlockIcon;
    }

    public Integer getSubBlockId() {
        return subBlockId;
    }

    public String getSubBlockName() {
        return subBlockName;
    }

    public String getSubBlockOrientation() {
        return subBlockOrientation;
    }

    public Integer getSubBlockPosition() {
        return subBlockPosition;
    }

    public String getSubBlockSlug() {
        return subBlockSlug;
    }

    public Integer getTabId() {
        return tabId;
    }

    public String getTabSlug() {
        return tabSlug;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Object getTrailer() {
        return trailer;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBlockId(Integer blockId) {
        this.blockId = blockId;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setBlockOrientation(String blockOrientation) {
        this.blockOrientation = blockOrientation;
    }

    public void setBlockSlug(String blockSlug) {
        this.blockSlug = blockSlug;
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

    public void setContentTypes(String contentTypes) {
        this.contentTypes = contentTypes;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Accepts any Object, so this setter does not enforce the number or string types that Gson
     * itself would produce.
     */
    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public void setFileSize(Object fileSize) {
        this.fileSize = fileSize;
    }

    public void setHlsLink(Object hlsLink) {
        this.hlsLink = hlsLink;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsPlayable(Boolean isPlayable) {
        this.isPlayable = isPlayable;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSubBlockIcon(String subBlockIcon) {
        this.subBlockIcon = subBlockIcon;
    }

    public void setSubBlockId(Integer subBlockId) {
        this.subBlockId = subBlockId;
    }

    public void setSubBlockName(String subBlockName) {
        this.subBlockName = subBlockName;
    }

    public void setSubBlockOrientation(String subBlockOrientation) {
        this.subBlockOrientation = subBlockOrientation;
    }

    public void setSubBlockPosition(Integer subBlockPosition) {
        this.subBlockPosition = subBlockPosition;
    }

    public void setSubBlockSlug(String subBlockSlug) {
        this.subBlockSlug = subBlockSlug;
    }

    public void setTabId(Integer tabId) {
        this.tabId = tabId;
    }

    public void setTabSlug(String tabSlug) {
        this.tabSlug = tabSlug;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTrailer(Object trailer) {
        this.trailer = trailer;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    @Override
    public String toString() {
        // Starts with two line breaks, so each object begins in its own block when several are
        // printed one after another.
        final StringBuilder sb = new StringBuilder("\n\nContentDetails{");
        sb.append("contentId=").append(contentId);
        // String fields are wrapped in single quotes and Object or number fields are not. A null
        // String still appends the text null, so contentId 5 with no slug renders as contentId=5,
        // contentSlug='null'.
        sb.append(", contentSlug='").append(contentSlug).append('\'').append(", contentName='").append(contentName).append('\'').append(", link='").append(link).append('\'').append(", hlsLink=").append(hlsLink);
        sb.append(", description='").append(description).append('\'').append(", thumbnail='").append(thumbnail).append('\'').append(", typeIcon='").append(typeIcon).append('\'').append(", banner='").append(banner).append('\'').append(", tabId=").append(tabId);
        sb.append(", tabSlug='").append(tabSlug).append('\'').append(", blockId=").append(blockId);
        // Object fields such as fileSize print through their own toString, so a Double file size
        // of 2048 shows as fileSize=2048.0.
        sb.append(", blockSlug='").append(blockSlug).append('\'').append(", blockName='").append(blockName).append('\'').append(", blockOrientation='").append(blockOrientation).append('\'').append(", trailer=").append(trailer).append(", fileSize=").append(fileSize).append(", duration=").append(duration);
        sb.append(", paymentType='").append(paymentType).append('\'').append(", contentType='").append(contentType).append('\'').append(", isFavorite=").append(isFavorite);
        sb.append(", contentTypes='").append(contentTypes).append('\'').append(", subBlockId=").append(subBlockId);
        sb.append(", subBlockSlug='").append(subBlockSlug).append('\'').append(", subBlockName='").append(subBlockName).append('\'').append(", subBlockPosition=").append(subBlockPosition);
        sb.append(", subBlockIcon='").append(subBlockIcon).append('\'').append(", subBlockOrientation='").append(subBlockOrientation).append('\'').append(", isPlayable=").append(isPlayable);
        // Closes the brace and builds the string; the two leading line breaks stay part of the
        // result.
        return sb.append('}').toString();
    }
}
