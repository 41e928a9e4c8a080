/*
 * Gson target for one sort category, keeping its id, number, name, a file reference and the list
 * of SortCategoryCombination entries; SortTextInformationModel holds a list of these. Its toString
 * begins with a line break and prints the combination list through each combination's own
 * toString, so logging the wrapper yields one line per category with its combinations indented
 * beneath.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortCategory {

    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("category_number")
    private Integer categoryNumber;
    @SerializedName("containing_file")
    private String containingFile;
    @SerializedName("file_url")
    private String fileUrl;
    /**
     * Null if the key is absent, while an empty JSON array gives an empty list, so callers should
     * handle both.
     */
    @SerializedName("sort_category_combination")
    private List<SortCategoryCombination> sortCategoryCombination = null;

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

    public List<SortCategoryCombination> getSortCategoryCombination() {
        return sortCategoryCombination;
    }

    public void setSortCategoryCombination(List<SortCategoryCombination> sortCategoryCombination) {
        this.sortCategoryCombination = sortCategoryCombination;
    }

    @Override
    public String toString() {
        // The leading newline puts each category of a printed list on its own line, and a null
        // list prints as "null". For a category with two combinations, the output is the header
        // fields, then "sortCategoryCombination=[", then two tab-indented SortCategoryCombination
        // entries separated by ", ", then "]}".
        return "\nSortCategory{" +
                "categoryNumber=" + categoryNumber +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", containingFile='" + containingFile + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", sortCategoryCombination=" + sortCategoryCombination +
                '}';
    }
}
