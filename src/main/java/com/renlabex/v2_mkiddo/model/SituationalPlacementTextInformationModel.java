/*
 * Wraps a single SituationalPlacementCategory under the JSON key "situational_placement_category";
 * unlike the sort and shape puzzle wrappers, it holds one object rather than a list.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class SituationalPlacementTextInformationModel {

    @SerializedName("situational_placement_category")
    private SituationalPlacementCategory situationalPlacementCategory;

    public SituationalPlacementCategory getSituationalPlacementCategory() {
        return situationalPlacementCategory;
    }

    public void setSituationalPlacementCategory(SituationalPlacementCategory situationalPlacementCategory) {
        this.situationalPlacementCategory = situationalPlacementCategory;
    }

}
