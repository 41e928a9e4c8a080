/*
 * Top-level Gson model holding the list of FlashCardCategory under flash_card_category. The list
 * stays null if that key is absent, and toString prints it through each category's toString.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlashCardTextInformationModel {
    @SerializedName("flash_card_category")
    private List<FlashCardCategory> flashCardCategory = null;

    public List<FlashCardCategory> getFlashCardCategory() {
        return flashCardCategory;
    }

    public void setFlashCardCategory(List<FlashCardCategory> flashCardCategory) {
        this.flashCardCategory = flashCardCategory;
    }

    @Override
    public String toString() {
        return new StringBuilder("FlashCardTextInformationModel{")
                .append("flashCardCategory=").append(flashCardCategory)
                .append('}').toString();
    }
}
