package com.renlabex.old.j_util.model;

/**
 * One entry of the old tracing screen's letter strip: the image file of a letter and whether it is
 * the selected one.
 */
public class Letter {
    private final String imagePath;
    private final boolean selected;

    public Letter(String imagePath, boolean selected) {
        this.imagePath = imagePath;
        this.selected = selected;
    }
}
