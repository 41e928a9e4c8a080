/*
 * Top-level JSON wrapper: Gson reads the "jig_saw_category" array into a list of JigSawCategory,
 * and the list stays null when that key is absent.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JigSawTextInformationModel {

    @SerializedName("jig_saw_category")
    private List<JigSawCategory> jigSawCategory = null;

    public List<JigSawCategory> getJigSawCategory() {
        return jigSawCategory;
    }

    public void setJigSawCategory(List<JigSawCategory> jigSawCategory) {
        this.jigSawCategory = jigSawCategory;
    }

}
