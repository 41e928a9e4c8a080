/*
 * Holds one flash card as Gson reads it: a number, a name, a word, a before image and an after
 * image, one before audio and two after audios. All eight fields are Strings or a boxed Integer
 * mapped through @SerializedName, so any key missing from the JSON leaves null. The accessors do
 * no checks. toString renders all eight fields, and FlashCardCategory's toString reuses it when
 * printing its list.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class FlashCardItem {
    /**
     * Boxed Integer, null when item_number is absent; nothing checks that numbers are unique or in
     * order.
     */
    @SerializedName("item_number")
    private Integer itemNumber;
    @SerializedName("item_name")
    private String itemName;
    @SerializedName("item_word")
    private String itemWord;
    @SerializedName("item_before_image")
    private String itemBeforeImage;
    @SerializedName("item_after_image")
    private String itemAfterImage;
    @SerializedName("item_before_audio")
    private String itemBeforeAudio;
    /**
     * item_after_audio1 and item_after_audio2 are two separate keys, stored independently, and
     * either may be null.
     */
    @SerializedName("item_after_audio1")
    private String itemAfterAudio1;
    @SerializedName("item_after_audio2")
    private String itemAfterAudio2;

    public String getItemAfterAudio1() {
        return itemAfterAudio1;
    }

    public String getItemAfterAudio2() {
        return itemAfterAudio2;
    }

    public String getItemAfterImage() {
        return itemAfterImage;
    }

    public String getItemBeforeAudio() {
        return itemBeforeAudio;
    }

    public String getItemBeforeImage() {
        return itemBeforeImage;
    }

    public String getItemName() {
        return itemName;
    }

    public Integer getItemNumber() {
        return itemNumber;
    }

    public String getItemWord() {
        return itemWord;
    }

    public void setItemAfterAudio1(String itemAfterAudio1) {
        this.itemAfterAudio1 = itemAfterAudio1;
    }

    public void setItemAfterAudio2(String itemAfterAudio2) {
        this.itemAfterAudio2 = itemAfterAudio2;
    }

    public void setItemAfterImage(String itemAfterImage) {
        this.itemAfterImage = itemAfterImage;
    }

    public void setItemBeforeAudio(String itemBeforeAudio) {
        this.itemBeforeAudio = itemBeforeAudio;
    }

    public void setItemBeforeImage(String itemBeforeImage) {
        this.itemBeforeImage = itemBeforeImage;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNumber(Integer itemNumber) {
        this.itemNumber = itemNumber;
    }

    public void setItemWord(String itemWord) {
        this.itemWord = itemWord;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FlashCardItem{");
        sb.append("itemNumber=").append(itemNumber);
        // Each String prints in single quotes, so an item with the word cat and no after image
        // renders itemWord='cat', itemAfterImage='null'.
        sb.append(", itemName='").append(itemName).append('\'').append(", itemWord='").append(itemWord).append('\'').append(", itemBeforeImage='").append(itemBeforeImage).append('\'').append(", itemAfterImage='").append(itemAfterImage).append('\'').append(", itemBeforeAudio='").append(itemBeforeAudio).append('\'').append(", itemAfterAudio1='").append(itemAfterAudio1).append('\'').append(", itemAfterAudio2='").append(itemAfterAudio2).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
