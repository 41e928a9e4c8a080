/*
 * Mutable value for one avatar choice, holding two int values for the background and the image
 * plus a selection flag. The fields are public, so code can change them without going through the
 * setters.
 */
package com.renlabex.v2_mkiddo.model;

public class Avatar {

    public Avatar(int background, int avatarImage, boolean isSelected) {
        this.background = background;
        this.avatarImage = avatarImage;
        this.isSelected = isSelected;
    }

    public int getAvatarImage() {
        return avatarImage;
    }

    public int getBackground() {
        return background;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAvatarImage(int avatarImage) {
        this.avatarImage = avatarImage;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    /**
     * The setter drops the "is" prefix, while the field and the getter keep it.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int background;
    public int avatarImage;
    public boolean isSelected;
}
