/*
 * Gson target for a single item inside a situational placement category. It holds an item number
 * and name, plus string references for before and after images and audio, a background image, a
 * main character with its own background image, and three other characters. Every field is
 * nullable, and the class does no validation or lookup; it only stores what the JSON supplies.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class SituationalPlacementItem {

    /**
     * The before and after fields come in image and audio pairs; nothing here enforces that both
     * halves of a pair are present.
     */
    @SerializedName("item_after_audio")
    private String itemAfterAudio;
    @SerializedName("item_after_image")
    private String itemAfterImage;
    /**
     * "item_background_image" is a different key from "item_character_background_image"; keep the
     * two distinct when mapping.
     */
    @SerializedName("item_background_image")
    private String itemBackgroundImage;
    @SerializedName("item_before_audio")
    private String itemBeforeAudio;
    @SerializedName("item_before_image")
    private String itemBeforeImage;
    /**
     * itemCharacter and itemCharacterBackgroundImage are separate keys, so a character may arrive
     * without its background, or the reverse.
     */
    @SerializedName("item_character")
    private String itemCharacter;
    @SerializedName("item_character_background_image")
    private String itemCharacterBackgroundImage;
    @SerializedName("item_name")
    private String itemName;
    /**
     * Boxed Integer: a missing "item_number" key leaves it null, and auto-unboxing it to int then
     * throws NullPointerException.
     */
    @SerializedName("item_number")
    private Integer itemNumber;
    /**
     * The three other-character slots are fixed, separate keys, not a list, so a fourth would need
     * a new field, accessor pair and JSON key; an absent slot stays null.
     */
    @SerializedName("item_other_character1")
    private String itemOtherCharacter1;
    @SerializedName("item_other_character2")
    private String itemOtherCharacter2;
    @SerializedName("item_other_character3")
    private String itemOtherCharacter3;

    public String getItemAfterAudio() {
        return itemAfterAudio;
    }

    public void setItemAfterAudio(String itemAfterAudio) {
        this.itemAfterAudio = itemAfterAudio;
    }

    public String getItemAfterImage() {
        return itemAfterImage;
    }

    public void setItemAfterImage(String itemAfterImage) {
        this.itemAfterImage = itemAfterImage;
    }

    public String getItemBackgroundImage() {
        return itemBackgroundImage;
    }

    public void setItemBackgroundImage(String itemBackgroundImage) {
        this.itemBackgroundImage = itemBackgroundImage;
    }

    public String getItemBeforeAudio() {
        return itemBeforeAudio;
    }

    public void setItemBeforeAudio(String itemBeforeAudio) {
        this.itemBeforeAudio = itemBeforeAudio;
    }

    public String getItemBeforeImage() {
        return itemBeforeImage;
    }

    public void setItemBeforeImage(String itemBeforeImage) {
        this.itemBeforeImage = itemBeforeImage;
    }

    public String getItemCharacter() {
        return itemCharacter;
    }

    public void setItemCharacter(String itemCharacter) {
        this.itemCharacter = itemCharacter;
    }

    public String getItemCharacterBackgroundImage() {
        return itemCharacterBackgroundImage;
    }

    public void setItemCharacterBackgroundImage(String itemCharacterBackgroundImage) {
        this.itemCharacterBackgroundImage = itemCharacterBackgroundImage;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Integer getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(Integer itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getItemOtherCharacter1() {
        return itemOtherCharacter1;
    }

    public void setItemOtherCharacter1(String itemOtherCharacter1) {
        this.itemOtherCharacter1 = itemOtherCharacter1;
    }

    public String getItemOtherCharacter2() {
        return itemOtherCharacter2;
    }

    public void setItemOtherCharacter2(String itemOtherCharacter2) {
        this.itemOtherCharacter2 = itemOtherCharacter2;
    }

    public String getItemOtherCharacter3() {
        return itemOtherCharacter3;
    }

    public void setItemOtherCharacter3(String itemOtherCharacter3) {
        this.itemOtherCharacter3 = itemOtherCharacter3;
    }

}
