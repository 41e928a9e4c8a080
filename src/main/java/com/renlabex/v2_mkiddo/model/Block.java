/*
 * Gson-mapped content block that belongs to a tab. It holds an id, a name, a slug, an orientation
 * string, a flat list of Content items and sub_blocks, a list of Content lists one level deeper.
 * Fields map to the snake_case keys in their @SerializedName, and absent keys leave them null.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Block {
    public Integer getBlockId() {
        return blockId;
    }

    public String getBlockOrientation() {
        return blockOrientation;
    }

    public List<Content> getContents() {
        return contents;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Each inner list is one group of Content, and the outer list keeps the order of the JSON
     * array.
     */
    public List<List<Content>> getSubBlocks() {
        return subBlocks;
    }

    public Integer getTabId() {
        return tabId;
    }

    public void setBlockId(Integer blockId) {
        this.blockId = blockId;
    }

    public void setBlockOrientation(String blockOrientation) {
        this.blockOrientation = blockOrientation;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSubBlocks(List<List<Content>> subBlocks) {
        this.subBlocks = subBlocks;
    }

    public void setTabId(Integer tabId) {
        this.tabId = tabId;
    }

    @SerializedName("block_id")
    private Integer blockId;
    @SerializedName("block_orientation")
    private String blockOrientation;
    /**
     * contents and subBlocks both start null and stay null if their key is missing, so a block may
     * carry either list, both or neither.
     */
    @SerializedName("contents")
    private List<Content> contents = null;
    @SerializedName("name")
    private String name;
    @SerializedName("slug")
    private String slug;
    @SerializedName("sub_blocks")
    private List<List<Content>> subBlocks = null;
    /**
     * Ties the block to its tab only through this numeric id, with no object reference.
     */
    @SerializedName("tab_id")
    private Integer tabId;

}
