/*
 * Mutable record of one sortable item, holding its index, its type and a dropped flag, with no
 * JSON mapping.
 */
package com.renlabex.v2_mkiddo.model;

public class SortItem {
    public boolean isDropped;
    public int itemType;
    public int itemIndex;

    /**
     * Parameter order is index, type, dropped, which differs from the field order; the fields are
     * public, so they can also be changed without the setters.
     */
    public SortItem(int itemIndex, int itemType, boolean isDropped) {
        this.itemIndex = itemIndex;
        this.itemType = itemType;
        this.isDropped = isDropped;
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

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
