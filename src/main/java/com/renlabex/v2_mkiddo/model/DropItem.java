/*
 * Describes one draggable item by its index, an integer type, whether it has been dropped, and an
 * image location string. All four fields are public and mutable, so code can change them directly
 * or through the setters with the same effect. Nothing checks the index or type ranges.
 */
package com.renlabex.v2_mkiddo.model;

public class DropItem {
    public int itemIndex;
    public int itemType;
    public boolean isDropped;
    public String imageLocation;

    public DropItem(int itemIndex, int itemType, boolean isDropped, String imageLocation) {
        this.itemIndex = itemIndex;
        this.itemType = itemType;
        this.isDropped = isDropped;
        this.imageLocation = imageLocation;
    }

    public String getImageLocation() {
        return imageLocation;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isDropped() {
        return isDropped;
    }

    public void setDropped(boolean dropped) {
        isDropped = dropped;
    }

    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
