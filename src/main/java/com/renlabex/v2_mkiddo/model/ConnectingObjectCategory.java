/*
 * Represents one category from the connecting_object_category array. Gson fills its id, name,
 * number, prompt-audio and file strings, then builds the nested connecting_object_item array into
 * ConnectingObjectItem objects. Values are stored exactly as received, with no URL or path
 * handling here.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConnectingObjectCategory {

    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("category_name")
    private String categoryName;
    /**
     * category_number is a separate key from category_id, and the class neither relates nor checks
     * the two.
     */
    @SerializedName("category_number")
    private Integer categoryNumber;
    @SerializedName("category_prompt_audio")
    private String categoryPromptAudio;
    @SerializedName("containing_file")
    private String containingFile;
    @SerializedName("file_url")
    private String fileUrl;
    /**
     * Each element of connecting_object_item becomes one ConnectingObjectItem. The list is null
     * when the key is missing, and it contains a null element wherever the JSON array has one.
     */
    @SerializedName("connecting_object_item")
    private List<ConnectingObjectItem> connectingObjectItem = null;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getCategoryNumber() {
        return categoryNumber;
    }

    public String getCategoryPromptAudio() {
        return categoryPromptAudio;
    }

    /**
     * Returns the list itself, so edits made through it change this category's items.
     */
    public List<ConnectingObjectItem> getConnectingObjectItem() {
        return connectingObjectItem;
    }

    public String getContainingFile() {
        return containingFile;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryNumber(Integer categoryNumber) {
        this.categoryNumber = categoryNumber;
    }

    public void setCategoryPromptAudio(String categoryPromptAudio) {
        this.categoryPromptAudio = categoryPromptAudio;
    }

    public void setConnectingObjectItem(List<ConnectingObjectItem> connectingObjectItem) {
        this.connectingObjectItem = connectingObjectItem;
    }

    public void setContainingFile(String containingFile) {
        this.containingFile = containingFile;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
