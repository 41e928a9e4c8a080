/*
 * Gson target for one situational placement category: its id, number and name, prompt and end
 * audio, a file reference and the list of items it contains.
 * SituationalPlacementTextInformationModel holds one of these, and each entry of the item list is
 * a SituationalPlacementItem, so the three classes nest in that order when the JSON is parsed.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SituationalPlacementCategory {

    @SerializedName("category_end_audio")
    private String categoryEndAudio;
    /**
     * categoryId and categoryNumber come from separate keys; this class neither relates nor checks
     * them.
     */
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("category_number")
    private Integer categoryNumber;
    @SerializedName("category_prompt_audio")
    private String categoryPromptAudio;
    /**
     * containingFile and fileUrl are kept as the received strings; nothing here joins them or
     * checks that they exist.
     */
    @SerializedName("containing_file")
    private String containingFile;
    @SerializedName("file_url")
    private String fileUrl;
    /**
     * Null when the key is missing, while an empty JSON array gives an empty list, so callers
     * iterating it must handle both.
     */
    @SerializedName("situational_placement_item")
    private List<SituationalPlacementItem> situationalPlacementItem = null;

    public String getCategoryEndAudio() {
        return categoryEndAudio;
    }

    public void setCategoryEndAudio(String categoryEndAudio) {
        this.categoryEndAudio = categoryEndAudio;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getCategoryNumber() {
        return categoryNumber;
    }

    public void setCategoryNumber(Integer categoryNumber) {
        this.categoryNumber = categoryNumber;
    }

    public String getCategoryPromptAudio() {
        return categoryPromptAudio;
    }

    public void setCategoryPromptAudio(String categoryPromptAudio) {
        this.categoryPromptAudio = categoryPromptAudio;
    }

    public String getContainingFile() {
        return containingFile;
    }

    public void setContainingFile(String containingFile) {
        this.containingFile = containingFile;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public List<SituationalPlacementItem> getSituationalPlacementItem() {
        return situationalPlacementItem;
    }

    public void setSituationalPlacementItem(List<SituationalPlacementItem> situationalPlacementItem) {
        this.situationalPlacementItem = situationalPlacementItem;
    }

}
