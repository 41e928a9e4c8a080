/*
 * Describes one jigsaw category as Gson reads it from JSON: audio paths, an id, a name, numbers,
 * file locations and the list of JigSawItem entries that make up the category. Every field is a
 * boxed type or a reference, so a key missing from the JSON leaves the field null rather than
 * zero. Instances are filled by Gson or by the setters and read back through the getters, and
 * JigSawTextInformationModel holds a list of them.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JigSawCategory {

    @SerializedName("category_end_audio")
    private String categoryEndAudio;
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("category_number")
    private Integer categoryNumber;
    /**
     * The JSON key is "category_pice", spelled exactly so; the annotation string, not the field
     * name, decides which key is read.
     */
    @SerializedName("category_pice")
    private Integer categoryPice;
    @SerializedName("category_prompt_audio")
    private String categoryPromptAudio;
    @SerializedName("containing_file")
    private String containingFile;
    @SerializedName("file_url")
    private String fileUrl;
    /**
     * Stays null when the JSON has no "jig_saw_item" key, so callers must check for null before
     * iterating.
     */
    @SerializedName("jig_saw_item")
    private List<JigSawItem> jigSawItem = null;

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

    public Integer getCategoryPice() {
        return categoryPice;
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

    public List<JigSawItem> getJigSawItem() {
        return jigSawItem;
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

    public void setCategoryPice(Integer categoryPice) {
        this.categoryPice = categoryPice;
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

    public void setJigSawItem(List<JigSawItem> jigSawItem) {
        this.jigSawItem = jigSawItem;
    }

    /**
     * Prints only categoryPice and the item list, and the list prints each JigSawItem through its
     * own toString, e.g. "JigSawCategory{categoryPice=4, jigSawItem=[JigSawItem{...}]}".
     */
    @Override
    public String toString() {
        return "JigSawCategory{" +
                "categoryPice=" + categoryPice +
                ", jigSawItem=" + jigSawItem +
                '}';
    }
}
