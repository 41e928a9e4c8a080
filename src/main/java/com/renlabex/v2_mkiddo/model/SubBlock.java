/*
 * Gson target for one entry in a tabbed, block-based listing. It carries identifiers, slugs, names
 * and orientations at sub-block, block and tab level, plus the details of a single piece of
 * content: its id, name, type, links, images, description, payment type and favourite flag. The
 * class has no logic; every field is nullable and is filled only from matching JSON keys or the
 * setters. Four fields are typed Object, so Gson stores whatever JSON value arrives under those
 * keys.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class SubBlock {

    @SerializedName("sub_block_icon")
    private String subBlockIcon;
    /**
     * subBlockId is a String while blockId and tabId are Integers; compare each accordingly, since
     * a String id never equals an Integer id through equals.
     */
    @SerializedName("sub_block_id")
    private String subBlockId;
    @SerializedName("sub_block_name")
    private String subBlockName;
    /**
     * Orientation and position are stored as raw strings; this class does not restrict them to any
     * set of values.
     */
    @SerializedName("sub_block_orientation")
    private String subBlockOrientation;
    @SerializedName("sub_block_position")
    private String subBlockPosition;
    @SerializedName("sub_block_slug")
    private String subBlockSlug;
    /**
     * tabId and tabSlug identify the tab, and blockId, blockSlug and blockName the parent block;
     * these come from keys separate from the sub_block ones, and none is derived from another
     * here.
     */
    @SerializedName("tab_id")
    private Integer tabId;
    @SerializedName("tab_slug")
    private String tabSlug;
    @SerializedName("block_slug")
    private String blockSlug;
    @SerializedName("block_orientation")
    private String blockOrientation;
    @SerializedName("block_name")
    private String blockName;
    @SerializedName("block_id")
    private Integer blockId;
    @SerializedName("type_icon")
    private String typeIcon;
    /**
     * From here on, the fields describe one piece of content rather than the block layout;
     * contentId is a boxed Integer and is null when the key is absent.
     */
    @SerializedName("content_id")
    private Integer contentId;
    @SerializedName("content_name")
    private String contentName;
    @SerializedName("content_slug")
    private String contentSlug;
    @SerializedName("banner")
    private String banner;
    /**
     * Object-typed: Gson's default handling stores a JSON number as a Double, a string as a String
     * and JSON null as null, so callers must check the runtime type before casting. For example, a
     * duration sent as 120 arrives as the Double 120.0.
     */
    @SerializedName("duration")
    private Object duration;
    @SerializedName("file_size")
    private Object fileSize;
    @SerializedName("link")
    private String link;
    /**
     * contentType and contentTypes are two separate keys differing only by a trailing s; mapping
     * the wrong one silently reads the other value.
     */
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("content_types")
    private String contentTypes;
    /**
     * Boxed Boolean: a missing "is_favorite" leaves it null, so using it directly in an if
     * statement throws NullPointerException, whereas Boolean.TRUE.equals(getIsFavorite()) treats
     * null as false.
     */
    @SerializedName("is_favorite")
    private Boolean isFavorite;
    @SerializedName("description")
    private String description;
    @SerializedName("payment_type")
    private String paymentType;
    /**
     * trailer and hlsLink are Object-typed like duration: a string link arrives as a String, a
     * JSON object as a Map and an array as a List.
     */
    @SerializedName("trailer")
    private Object trailer;
    @SerializedName("hls_link")
    private Object hlsLink;
    @SerializedName("thumbnail")
    private String thumbnail;

    public String getSubBlockIcon() {
        return subBlockIcon;
    }

    public void setSubBlockIcon(String subBlockIcon) {
        this.subBlockIcon = subBlockIcon;
    }

    public String getSubBlockId() {
        return subBlockId;
    }

    public void setSubBlockId(String subBlockId) {
        this.subBlockId = subBlockId;
    }

    public String getSubBlockName() {
        return subBlockName;
    }

    public void setSubBlockName(String subBlockName) {
        this.subBlockName = subBlockName;
    }

    public String getSubBlockOrientation() {
        return subBlockOrientation;
    }

    public void setSubBlockOrientation(String subBlockOrientation) {
        this.subBlockOrientation = subBlockOrientation;
    }

    public String getSubBlockPosition() {
        return subBlockPosition;
    }

    public void setSubBlockPosition(String subBlockPosition) {
        this.subBlockPosition = subBlockPosition;
    }

    public String getSubBlockSlug() {
        return subBlockSlug;
    }

    public void setSubBlockSlug(String subBlockSlug) {
        this.subBlockSlug = subBlockSlug;
    }

    public Integer getTabId() {
        return tabId;
    }

    public void setTabId(Integer tabId) {
        this.tabId = tabId;
    }

    public String getTabSlug() {
        return tabSlug;
    }

    public void setTabSlug(String tabSlug) {
        this.tabSlug = tabSlug;
    }

    public String getBlockSlug() {
        return blockSlug;
    }

    public void setBlockSlug(String blockSlug) {
        this.blockSlug = blockSlug;
    }

    public String getBlockOrientation() {
        return blockOrientation;
    }

    public void setBlockOrientation(String blockOrientation) {
        this.blockOrientation = blockOrientation;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public Integer getBlockId() {
        return blockId;
    }

    public void setBlockId(Integer blockId) {
        this.blockId = blockId;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentSlug() {
        return contentSlug;
    }

    public void setContentSlug(String contentSlug) {
        this.contentSlug = contentSlug;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public Object getDuration() {
        return duration;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public Object getFileSize() {
        return fileSize;
    }

    public void setFileSize(Object fileSize) {
        this.fileSize = fileSize;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(String contentTypes) {
        this.contentTypes = contentTypes;
    }

    /**
     * The accessors are named getIsFavorite and setIsFavorite, so callers must use those names
     * rather than isFavorite().
     */
    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public Object getTrailer() {
        return trailer;
    }

    public void setTrailer(Object trailer) {
        this.trailer = trailer;
    }

    public Object getHlsLink() {
        return hlsLink;
    }

    public void setHlsLink(Object hlsLink) {
        this.hlsLink = hlsLink;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

}
