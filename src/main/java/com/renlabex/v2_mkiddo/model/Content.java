/*
 * Holds one playable content entry from a JSON response, filled by Gson through the
 * @SerializedName keys and read through plain getters and setters. It carries placement values
 * (tab, block, sub-block and content position), season and show values, media links and a
 * watched_duration value. There is no declared constructor, so Gson can use the implicit
 * no-argument one. Every field is a reference type, so any key missing from the JSON stays null.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("banner")
    private String banner;
    /**
     * block_id, content_id and the other Integer keys reject numbers with a fractional part: a
     * value such as 3.5 makes Gson fail the whole parse with a JsonSyntaxException.
     */
    @SerializedName("block_id")
    private Integer blockId;
    @SerializedName("block_name")
    private String blockName;
    @SerializedName("content_id")
    private Integer contentId;
    @SerializedName("content_name")
    private String contentName;
    /**
     * content_position, season_position and sub_block_position are stored as received, and nothing
     * in this class sorts by them.
     */
    @SerializedName("content_position")
    private Integer contentPosition;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("description")
    private String description;
    /**
     * duration and file_size are String here, so a JSON number is kept as its text: 120 becomes
     * "120". Code that needs a number must parse it and handle a null or non-numeric value.
     */
    @SerializedName("duration")
    private String duration;
    @SerializedName("file_size")
    private String fileSize;
    /**
     * hls_link and trailer are typed Object, so Gson stores a String, a Double for numbers, a map
     * for nested objects, or null. Callers must check the runtime type before casting.
     */
    @SerializedName("hls_link")
    private Object hlsLink;
    /**
     * is_favorite and is_playable map to Boolean, so an absent key gives null, and unboxing that
     * null in a condition throws a NullPointerException.
     */
    @SerializedName("is_favorite")
    private Boolean isFavorite;
    @SerializedName("is_playable")
    private Boolean isPlayable;
    @SerializedName("link")
    private String link;
    @SerializedName("payment_type")
    private String paymentType;
    /**
     * The season and show values are independent fields; nothing here checks that seasonId, showId
     * and their names agree.
     */
    @SerializedName("season_description")
    private String seasonDescription;
    @SerializedName("season_id")
    private Integer seasonId;
    @SerializedName("season_name")
    private String seasonName;
    @SerializedName("season_position")
    private Integer seasonPosition;
    @SerializedName("show_id")
    private Integer showId;
    @SerializedName("show_name")
    private String showName;
    @SerializedName("sub_block_icon")
    private String subBlockIcon;
    @SerializedName("sub_block_id")
    private Integer subBlockId;
    @SerializedName("sub_block_orientation")
    private String subBlockOrientation;
    @SerializedName("sub_block_position")
    private Integer subBlockPosition;
    @SerializedName("tab_id")
    private Integer tabId;
    @SerializedName("tab_slug")
    private String tabSlug;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("trailer")
    private Object trailer;
    @SerializedName("type_icon")
    private String typeIcon;
    /**
     * watched_duration is an Integer while duration is a String, so the two cannot be compared
     * without first parsing duration.
     */
    @SerializedName("watched_duration")
    private Integer watchedDuration;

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

    /**
     * Returns the text form of duration, or null when the key was absent.
     */
    public String getDuration() {
        return duration;
    }

    public String getFileSize() {
        return fileSize;
    }

    /**
     * Returns whatever object Gson built, such as a String or a map, so check the result with
     * instanceof before use.
     */
    public Object getHlsLink() {
        return hlsLink;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    /**
     * Returns null when the response omitted is_playable.
     */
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

    /**
     * Returns null if watched_duration was absent; unbox only after a null check.
     */
    public Integer getWatchedDuration() {
        return watchedDuration;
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

    /**
     * Takes a String, so the caller must turn a numeric duration into text first.
     */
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

    /**
     * Accepts any object, and getTrailer returns exactly the type stored here.
     */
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
     * Prints only the name, id, type and payment type, and quotes the Integer id like a string.
     * Content 42 named Song shows as Content{ contentName='Song', contentId='42', ...}, and a null
     * name shows as 'null'.
     */
    @Override
    public String toString() {
        return "Content{ " +
                "contentName='" + contentName + '\''+
                ", contentId='" + contentId + '\'' +
                ", contentType='" + contentType + '\'' +
                ", paymentType='" + paymentType + '\'' +
                '}';
    }
}
