/*
 * Holds one entry of a jigsaw category: a name, two numbers, a background image, a piece image and
 * audio paths for before and after. Gson fills the fields from the snake_case keys in the
 * annotations, and JigSawCategory keeps these entries in its "jig_saw_item" list.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class JigSawItem {

    @SerializedName("item_after_audio")
    private String itemAfterAudio;
    @SerializedName("item_background_image")
    private String itemBackgroundImage;
    @SerializedName("item_before_audio")
    private String itemBeforeAudio;
    @SerializedName("item_name")
    private String itemName;
    /**
     * itemNumber and itemPieceNumber are Integer, so a missing key gives null, and unboxing that
     * null into an int throws NullPointerException.
     */
    @SerializedName("item_number")
    private Integer itemNumber;
    @SerializedName("item_piece_image")
    private String itemPieceImage;
    @SerializedName("item_piece_number")
    private Integer itemPieceNumber;

    public String getItemAfterAudio() {
        return itemAfterAudio;
    }

    public String getItemBackgroundImage() {
        return itemBackgroundImage;
    }

    public String getItemBeforeAudio() {
        return itemBeforeAudio;
    }

    public String getItemName() {
        return itemName;
    }

    public Integer getItemNumber() {
        return itemNumber;
    }

    public String getItemPieceImage() {
        return itemPieceImage;
    }

    public Integer getItemPieceNumber() {
        return itemPieceNumber;
    }

    public void setItemAfterAudio(String itemAfterAudio) {
        this.itemAfterAudio = itemAfterAudio;
    }

    public void setItemBackgroundImage(String itemBackgroundImage) {
        this.itemBackgroundImage = itemBackgroundImage;
    }

    public void setItemBeforeAudio(String itemBeforeAudio) {
        this.itemBeforeAudio = itemBeforeAudio;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNumber(Integer itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setItemPieceImage(String itemPieceImage) {
        this.itemPieceImage = itemPieceImage;
    }

    public void setItemPieceNumber(Integer itemPieceNumber) {
        this.itemPieceNumber = itemPieceNumber;
    }

    /**
     * Shows only the name and the background image, which is what appears when a JigSawCategory or
     * a list of items is printed; the other five fields are left out.
     */
    @Override
    public String toString() {
        return "JigSawItem{" +
                "itemName='" + itemName + '\'' +
                ", itemBackgroundImage='" + itemBackgroundImage + '\'' +
                '}';
    }
}
