/*
 * Gson-bound holder for the JSON key "shape_puzzle_category", a list of ShapePuzzleCategory
 * entries; the list stays null when the key is absent or sent as null.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShapePuzzleTextInformationModel {

    @SerializedName("shape_puzzle_category")
    private List<ShapePuzzleCategory> shapePuzzleCategory = null;

    public List<ShapePuzzleCategory> getShapePuzzleCategory() {
        return shapePuzzleCategory;
    }

    public void setShapePuzzleCategory(List<ShapePuzzleCategory> shapePuzzleCategory) {
        this.shapePuzzleCategory = shapePuzzleCategory;
    }

}
