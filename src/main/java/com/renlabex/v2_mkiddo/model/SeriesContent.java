/*
 * Holds one playable item of a series as Gson parses it from JSON. The item's own id, name and
 * position sit alongside those of its show, sub block, block, tab and season in one flat object.
 * Besides those it holds playback data, links, images and a favourite flag. Gson writes fields
 * directly. The getters and setters just read and replace them, with no validation or derived
 * values. Every field is a reference type and stays null when its key is missing.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class SeriesContent {

    /**
     * Nothing in this class links the show, sub-block, block, tab, season and content values to
     * one another. Grouping or ordering items, for example by seasonId and then contentPosition,
     * is left to the caller.
     */
    @SerializedName("show_id")
    private Integer showId;
    @SerializedName("show_name")
    private String showName;
    @SerializedName("sub_block_id")
    private Integer subBlockId;
    /**
     * Position values are boxed, so a sort on them must decide where null entries go or it will
     * throw when it unboxes them.
     */
    @SerializedName("sub_block_position")
    private Integer subBlockPosition;

    @SerializedName("sub_block_icon")
    private String subBlockIcon;
    @SerializedName("sub_block_orientation")
    private String subBlockOrientation;

    @SerializedName("block_id")
    private Integer blockId;
    @SerializedName("block_name")
    private String blockName;
    @SerializedName("tab_id")
    private Integer tabId;

    @SerializedName("season_id")
    private Integer seasonId;
    @SerializedName("season_name")
    private String seasonName;
    @SerializedName("season_position")
    private Integer seasonPosition;

    @SerializedName("content_id")
    private Integer contentId;
    @SerializedName("content_name")
    private String contentName;
    @SerializedName("content_position")
    private Integer contentPosition;

    /**
     * These Boolean flags have three states: true, false and null when absent. Writing if
     * (getIsPlayable()) unboxes the value and throws a NullPointerException on null, so compare
     * with Boolean.TRUE instead.
     */
    @SerializedName("is_playable")
    private Boolean isPlayable;
    /**
     * The duration is text while the watched duration is an Integer. Comparing the two means
     * converting duration first, and no conversion happens in this class.
     */
    @SerializedName("duration")
    private String duration;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("is_favorite")
    private Boolean isFavorite;
    @SerializedName("description")
    private String description;
    @SerializedName("season_description")
    private String seasonDescription;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("type_icon")
    private String typeIcon;
    @SerializedName("watched_duration")
    private Integer watchedDuration;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("banner")
    private String banner;
    @SerializedName("tab_slug")
    private String tabSlug;
    /**
     * The trailer and hlsLink fields are Object because the JSON type is not fixed. Gson yields a
     * String, Double, Boolean, map, list or null depending on what arrives, so check the runtime
     * type before casting.
     */
    @SerializedName("trailer")
    private Object trailer;
    /**
     * The link is a plain String, unlike hlsLink, so it can be used without a type check.
     */
    @SerializedName("link")
    private String link;
    @SerializedName("hls_link")
    private Object hlsLink;
    @SerializedName("file_size")
    private String fileSize;


    public String getBanner() {
        return banner;
    }

    public Integer getBlockId() {
        return blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public Integer getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public Integer getContentPosition() {
        return contentPosition;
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

    /**
     * Gson reads fields rather than getters, so the getIsFavorite and getIsPlayable naming has no
     * effect on parsing or on which key fills the field.
     */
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

    public String getSeasonDescription() {
        return seasonDescription;
    }

    public Integer getSeasonId() {
        return seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public Integer getSeasonPosition() {
        return seasonPosition;
    }

    public Integer getShowId() {
        return showId;
    }

    public String getShowName() {
        return showName;
    }

    public String getSubBlockIcon() {
        return subBlockIcon;
    }

    public Integer getSubBlockId() {
        return subBlockId;
    }

    public String getSubBlockOrientation() {
        return subBlockOrientation;
    }

    public Integer getSubBlockPosition() {
        return subBlockPosition;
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

    public Integer getWatchedDuration() {
        return watchedDuration;
    }

    /**
     * The setters are for code that builds or edits items by hand. Parsed objects never pass
     * through them.
     */
    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBlockId(Integer blockId) {
        this.blockId = blockId;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentPosition(Integer contentPosition) {
        this.contentPosition = contentPosition;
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

    public void setIsPlayable(Boolean isPlayable) {
        this.isPlayable = isPlayable;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSeasonDescription(String seasonDescription) {
        this.seasonDescription = seasonDescription;
    }

    public void setSeasonId(Integer seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public void setSeasonPosition(Integer seasonPosition) {
        this.seasonPosition = seasonPosition;
    }

    public void setShowId(Integer showId) {
        this.showId = showId;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSubBlockIcon(String subBlockIcon) {
        this.subBlockIcon = subBlockIcon;
    }

    public void setSubBlockId(Integer subBlockId) {
        this.subBlockId = subBlockId;
    }

    public void setSubBlockOrientation(String subBlockOrientation) {
        this.subBlockOrientation = subBlockOrientation;
    }

    public void setSubBlockPosition(Integer subBlockPosition) {
        this.subBlockPosition = subBlockPosition;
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

    public void setWatchedDuration(Integer watchedDuration) {
        this.watchedDuration = watchedDuration;
    }

    /**
     * Only contentId and contentName are printed. Two items from different seasons can print
     * alike, so include other ids when logging to tell them apart.
     */
    @Override
    public String toString() {
        return "SeriesContent{" +
                "contentId=" + contentId +
                ", contentName='" + contentName + '\'' +
                '}';
    }
}
