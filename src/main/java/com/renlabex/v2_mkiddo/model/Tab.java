/*
 * Models one tab from a JSON response: its id, slug, name, icon string and the list of Block
 * objects Gson fills from the "blocks" array, all exposed through plain getters and setters.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tab {

    @SerializedName("tab_id")
    private Integer tabId;
    @SerializedName("slug")
    private String slug;
    @SerializedName("name")
    private String name;
    @SerializedName("tab_icon")
    private String tabIcon;
    /**
     * Null until set or until the JSON holds a blocks array; an empty array gives an empty list,
     * so null and empty mean different things to callers.
     */
    @SerializedName("blocks")
    private List<Block> blocks = null;

    public List<Block> getBlocks() {
        return blocks;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    public Integer getTabId() {
        return tabId;
    }

    public void setBlocks(List<Block> blocks) {
        this.blocks = blocks;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTabIcon(String tabIcon) {
        this.tabIcon = tabIcon;
    }

    public void setTabId(Integer tabId) {
        this.tabId = tabId;
    }

    @Override
    public String toString() {
        // Prints blocks through the List's own toString, which calls toString on each Block in
        // turn, so the output grows with the number of blocks.
        return "Tab{" +
                "tabId=" + tabId +
                ", slug='" + slug + '\'' +
                ", name='" + name + '\'' +
                ", tabIcon='" + tabIcon + '\'' +
                ", blocks=" + blocks +
                '}';
    }
}
