/*
 * Holds one flash card category as Gson reads it: its number and id, its name, prompt and end
 * audio references, a containing file name, a file URL, and the list of FlashCardItem entries it
 * contains. Keys map through @SerializedName, and FlashCardTextInformationModel holds a list of
 * these. Accessors pass values through unchanged, and toString includes each nested item's own
 * toString output.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlashCardCategory {
    /**
     * categoryNumber and categoryId come from separate keys and are boxed, so either one can be
     * null on its own when the JSON omits it.
     */
    @SerializedName("category_number")
    private Integer categoryNumber;
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("category_prompt_audio")
    private String categoryPromptAudio;
    @SerializedName("category_end_audio")
    private String categoryEndAudio;
    @SerializedName("containing_file")
    private String containingFile;
    @SerializedName("file_url")
    private String fileUrl;
    /**
     * Stays null if flash_card_item is missing; when it is present Gson fills a list of
     * FlashCardItem, and an empty JSON array gives an empty list.
     */
    @SerializedName("flash_card_item")
    private List<FlashCardItem> flashCardItem = null;

    public String getCategoryEndAudio() {
        return categoryEndAudio;
    }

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

    public List<FlashCardItem> getFlashCardItem() {
        return flashCardItem;
    }

    public void setCategoryEndAudio(String categoryEndAudio) {
        this.categoryEndAudio = categoryEndAudio;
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

    public void setFlashCardItem(List<FlashCardItem> flashCardItem) {
        this.flashCardItem = flashCardItem;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FlashCardCategory{");
        sb.append("categoryNumber=").append(categoryNumber);
        sb.append(", categoryId=").append(categoryId);
        // String fields print in single quotes, with null shown as 'null'. The item list prints in
        // brackets using each FlashCardItem's own text, or as null when it is absent.
        sb.append(", categoryName='").append(categoryName).append('\'').append(", categoryPromptAudio='").append(categoryPromptAudio).append('\'').append(", categoryEndAudio='").append(categoryEndAudio).append('\'').append(", containingFile='").append(containingFile).append('\'').append(", fileUrl='").append(fileUrl).append('\'').append(", flashCardItem=").append(flashCardItem);
        sb.append('}');
        return sb.toString();
    }
}
