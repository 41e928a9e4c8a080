/*
 * Holds one content-block entry from a server JSON response. Gson fills it through the
 * @SerializedName key on each field, and callers read it back through plain getters and setters.
 * The class declares no constructor, so Gson can use the implicit no-argument one, and any key
 * missing from the JSON leaves its field at null. Every field is a boxed or reference type, so
 * null is the only default here. No getter converts, checks or copies what it returns.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class BlockDetail {

    @SerializedName("banner")
    private String banner;
    /**
     * block_id and the other Integer keys reject numbers with a fractional part: a value such as
     * 3.5 makes Gson fail the whole parse with a JsonSyntaxException, while a missing key just
     * gives null.
     */
    @SerializedName("block_id")
    private Integer blockId;
    @SerializedName("block_name")
    private String blockName;
    @SerializedName("block_orientation")
    private String blockOrientation;
    @SerializedName("block_slug")
    private String blockSlug;
    @SerializedName("content_id")
    private Integer contentId;
    @SerializedName("content_name")
    private String contentName;
    @SerializedName("content_slug")
    private String contentSlug;
    @SerializedName("content_type")
    private String contentType;
    /**
     * content_types is a separate key from content_type, and both are kept as unparsed strings
     * with no link between them.
     */
    @SerializedName("content_types")
    private String contentTypes;
    @SerializedName("description")
    private String description;
    /**
     * duration, file_size, hls_link and trailer are typed Object, so Gson keeps whatever JSON
     * shape arrives: a string stays a String, a number such as 120 becomes the Double 120.0, a
     * nested object becomes a map, and JSON null stays null. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("duration")
    private Object duration;
    @SerializedName("file_size")
    private Object fileSize;
    @SerializedName("hls_link")
    private Object hlsLink;
    /**
     * is_favorite and isPlayable map to Boolean, so an absent key gives null, and unboxing that
     * null in a condition throws a NullPointerException; check for null first.
     */
    @SerializedName("is_favorite")
    private Boolean isFavorite;
    /**
     * This key is matched literally as isPlayable, not in the snake_case form the other keys use,
     * so a response that sends is_playable leaves this field null.
     */
    @SerializedName("isPlayable")
    private Boolean isPlayable;
    @SerializedName("link")
    private String link;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("sub_block_icon")
    private String subBlockIcon;
    @SerializedName("sub_block_id")
    private Integer subBlockId;
    @SerializedName("sub_block_name")
    private String subBlockName;
    @SerializedName("sub_block_orientation")
    private String subBlockOrientation;
    /**
     * sub_block_position is stored as received; nothing in this class sorts by it or checks its
     * range.
     */
    @SerializedName("sub_block_position")
    private Integer subBlockPosition;
    @SerializedName("sub_block_slug")
    private String subBlockSlug;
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
     * Returns the raw Object Gson built for duration, for example a Double for a numeric value or
     * a String for a text value.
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

    /**
     * Returns null when the response lacked is_favorite.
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

    /**
     * May return null, so unbox only after a null check.
     */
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
     * Accepts any object, so a caller can store a different type than Gson would have produced for
     * the same key.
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

    /**
     * Whatever type is stored here is exactly what getTrailer hands back, with no conversion.
     */
    public void setTrailer(Object trailer) {
        this.trailer = trailer;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }
}
