/*
 * Holds one item of a connecting category: Gson reads its name, left and right image strings and
 * item number, while code can set circleNumber after parsing.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class ConnectingObjectItem {

    @SerializedName("item_name")
    private String itemName;

    @SerializedName("item_image_left")
    private String itemImageLeft;

    @SerializedName("item_image_right")
    private String itemImageRight;

    private int circleNumber;

    @SerializedName("item_number")
    private Integer itemNumber;

    public int getCircleNumber() {
        return circleNumber;
    }

    public String getItemImageLeft() {
        return itemImageLeft;
    }

    public String getItemImageRight() {
        return itemImageRight;
    }

    public String getItemName() {
        return itemName;
    }

    public Integer getItemNumber() {
        return itemNumber;
    }

    public void setCircleNumber(int circleNumber) {
        this.circleNumber = circleNumber;
    }

    public void setItemImageLeft(String itemImageLeft) {
        this.itemImageLeft = itemImageLeft;
    }

    public void setItemImageRight(String itemImageRight) {
        this.itemImageRight = itemImageRight;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNumber(Integer itemNumber) {
        this.itemNumber = itemNumber;
    }

    /**
     * The leading newline puts each item on its own line when a list is printed, for example
     * [\nConnectingObjectItem{itemNumber=1, ...}, \nConnectingObjectItem{...}].
     */
    @Override
    public String toString() {
        return "\nConnectingObjectItem{" +
                "itemNumber=" + itemNumber +
                ", itemName='" + itemName + '\'' +
                ", itemImageLeft='" + itemImageLeft + '\'' +
                ", itemImageRight='" + itemImageRight + '\'' +
                ", circleNumber=" + circleNumber +
                '}';
    }
}
