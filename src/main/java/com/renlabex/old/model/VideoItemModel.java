/*
 * Holds one playlist entry as public fields, most of them strings that default to empty. The full
 * constructor copies its 24 arguments one to one into the fields, in declaration order. Only a few
 * fields have getters, and isFavorite is the only one with a setter. toString prints just the id,
 * name, link and payment type.
 */
package com.renlabex.old.model;

/**
 * One item of the player's playlist: a content of the home data, a downloaded video or an item of
 * the content-details reply. The no-arg constructor gives the empty item played when nothing
 * matches.
 */
public class VideoItemModel {
    /**
     * An int with no initialiser, so it is 0 in the empty item; the four booleans likewise start
     * false.
     */
    public int type;
    /**
     * Empty-string defaults keep the no-arg item free of null text fields; the full constructor
     * still stores null when it is given null.
     */
    public String content_id = "";
    public String tab_id = "";
    public String block_image_type = "";
    public String tab_name = "";
    public String tab_slug = "";
    public String block_id = "";
    public String block_name = "";
    public String block_slug = "";
    public String name = "";
    public String link = "";
    public String position = "";
    public String description = "";
    public String thumbnail = "";
    public String banner = "";
    public String payment_type = "";
    public String content_types = "";
    public String is_banner = "";
    public boolean isFavorite;
    public boolean isDownloaded;
    public String view = "";
    public String dedicated_for = "";
    public String trailer = "";
    public boolean isPlayable;

    public VideoItemModel() {
    }

    /**
     * Arguments follow the field declaration order. Because most of them are positional strings,
     * swapping two still compiles, so call sites must keep to this order.
     */
    public VideoItemModel(int type, String content_id, String tab_id, String block_image_type, String tab_name,
                          String tab_slug, String block_id, String block_name, String block_slug, String name,
                          String link, String position, String description, String thumbnail, String banner,
                          String payment_type, String content_types, String is_banner, boolean isFavorite,
                          boolean isDownloaded, String view, String dedicated_for, String trailer, boolean isPlayable) {
        this.type = type;
        this.content_id = content_id;
        this.tab_id = tab_id;
        this.block_image_type = block_image_type;
        this.tab_name = tab_name;
        this.tab_slug = tab_slug;
        this.block_id = block_id;
        this.block_name = block_name;
        this.block_slug = block_slug;
        this.name = name;
        this.link = link;
        this.position = position;
        this.description = description;
        this.thumbnail = thumbnail;
        this.banner = banner;
        this.payment_type = payment_type;
        this.content_types = content_types;
        this.is_banner = is_banner;
        this.isFavorite = isFavorite;
        this.isDownloaded = isDownloaded;
        this.view = view;
        this.dedicated_for = dedicated_for;
        this.trailer = trailer;
        this.isPlayable = isPlayable;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getBlock_name() {
        return block_name;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * The only mutator, so the favourite mark can change without building a new item.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    @Override
    public String toString() {
        // Only four fields are printed; a null field prints as "null".
        return "VideoItemModel{content_id=" + content_id + ", name=" + name + ", link=" + link + ", payment_type=" + payment_type + "}";
    }
}
