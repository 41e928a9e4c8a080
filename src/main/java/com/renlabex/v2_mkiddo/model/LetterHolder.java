/*
 * Tracks one slot by letter number with two flags: whether something may be dropped on it and
 * whether something has been. Fields are public, so code can bypass the setters; setDroppable and
 * setDropped write isDroppable and isDropped.
 */
package com.renlabex.v2_mkiddo.model;

public class LetterHolder {
    public int letterNumber;
    public boolean isDroppable;
    public boolean isDropped;

    public LetterHolder(int letterNumber, boolean isDroppable, boolean isDropped) {
        this.letterNumber = letterNumber;
        this.isDroppable = isDroppable;
        this.isDropped = isDropped;
    }

    public int getLetterNumber() {
        return letterNumber;
    }

    public boolean isDroppable() {
        return isDroppable;
    }

    public boolean isDropped() {
        return isDropped;
    }

    public void setDroppable(boolean droppable) {
        isDroppable = droppable;
    }

    public void setDropped(boolean dropped) {
        isDropped = dropped;
    }

    public void setLetterNumber(int letterNumber) {
        this.letterNumber = letterNumber;
    }

}
