/*
 * Describes one category of a shape puzzle as Gson parses it. The category carries a number, id,
 * name, prompt audio path, file URL and containing file, plus the ShapePuzzleItem list built from
 * the "shape_puzzle_item" array. The accessors pass fields through unchanged.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShapePuzzleCategory {
    /**
     * The category number and the category id are separate keys held independently. Nothing here
     * keeps them equal or requires either to be unique.
     */
    @SerializedName("category_number")
    private Integer categoryNumber;
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("category_name")
    private String categoryName;
    /**
     * Audio and file references are kept as the text sent, with no URL checking or loading done in
     * this class.
     */
    @SerializedName("category_prompt_audio")
    private String categoryPromptAudio;
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("containing_file")
    private String containingFile;
    /**
     * The list is null when the key is absent and empty for an empty array. Its order is the array
     * order from the JSON, because Gson builds the list in reading order.
     */
    @SerializedName("shape_puzzle_item")
    private List<ShapePuzzleItem> shapePuzzleItem = null;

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

    public String getContainingFile() {
        return containingFile;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public List<ShapePuzzleItem> getShapePuzzleItem() {
        return shapePuzzleItem;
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

    public void setContainingFile(String containingFile) {
        this.containingFile = containingFile;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setShapePuzzleItem(List<ShapePuzzleItem> shapePuzzleItem) {
        this.shapePuzzleItem = shapePuzzleItem;
    }
}
