/*
 * Describes one piece of a shape puzzle as Gson parses it. The piece has a number, a name, an
 * image path, a shadow image path and an audio path, each null when its key is absent.
 * ShapePuzzleCategory holds these pieces in its list.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class ShapePuzzleItem {
    @SerializedName("item_number")
    private Integer itemNumber;
    @SerializedName("item_name")
    private String itemName;
    @SerializedName("item_image")
    private String itemImage;
    /**
     * The shadow image and the main image are separate paths. Nothing here checks that both are
     * present for an item.
     */
    @SerializedName("item_shadow_image")
    private String itemShadowImage;
    @SerializedName("item_audio")
    private String itemAudio;

    public String getItemAudio() {
        return itemAudio;
    }

    public String getItemImage() {
        return itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public Integer getItemNumber() {
        return itemNumber;
    }

    public String getItemShadowImage() {
        return itemShadowImage;
    }

    public void setItemAudio(String itemAudio) {
        this.itemAudio = itemAudio;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNumber(Integer itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setItemShadowImage(String itemShadowImage) {
        this.itemShadowImage = itemShadowImage;
    }

    /**
     * Unlike the toString in the other classes here, this one prints all five fields. The string
     * fields appear in single quotes, so a missing path prints as 'null'.
     */
    @Override
    public String toString() {
        return "ShapePuzzleItem{" +
                "itemNumber=" + itemNumber +
                ", itemName='" + itemName + '\'' +
                ", itemImage='" + itemImage + '\'' +
                ", itemShadowImage='" + itemShadowImage + '\'' +
                ", itemAudio='" + itemAudio + '\'' +
                '}';
    }
}
