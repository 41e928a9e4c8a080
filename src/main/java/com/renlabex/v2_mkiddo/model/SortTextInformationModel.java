/*
 * Top-level Gson holder for the "sort_category" list of SortCategory entries; its toString prints
 * that list, and since each entry starts with a newline, every category appears on its own line.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortTextInformationModel {

    @SerializedName("sort_category")
    private List<SortCategory> sortCategory = null;

    public List<SortCategory> getSortCategory() {
        return sortCategory;
    }

    public void setSortCategory(List<SortCategory> sortCategory) {
        this.sortCategory = sortCategory;
    }

    @Override
    public String toString() {
        return "SortTextInformationModel{" +
                "sortCategory=" + sortCategory +
                '}';
    }
}
