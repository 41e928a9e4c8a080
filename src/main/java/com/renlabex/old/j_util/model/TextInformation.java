package com.renlabex.old.j_util.model;

import d.i.e.w.b_2;

import java.util.List;

/**
 * Plain holder. Each field's key sits in its b_2 annotation, separate from the Java name.
 */
public class TextInformation {
    @b_2("baseDirectory")
    private String baseDirectory;

    @b_2("colorCode")
    private List<List<Integer>> colorCode = null;

    @b_2("frontImage")
    private List<String> frontImage = null;

    @b_2("coloredImage")
    private List<String> coloredImage = null;

    @b_2("directories")
    private List<String> directories = null;

    public String getBaseDirectory() {
        return baseDirectory;
    }

    public List<List<Integer>> getColorCode() {
        return colorCode;
    }

    public List<String> getColoredImage() {
        return coloredImage;
    }

    public List<String> getDirectories() {
        return directories;
    }

    public List<String> getFrontImage() {
        return frontImage;
    }

    public void setBaseDirectory(String baseDirectory) {
        this.baseDirectory = baseDirectory;
    }

    public void setColorCode(List<List<Integer>> colorCode) {
        this.colorCode = colorCode;
    }

    public void setColoredImage(List<String> coloredImage) {
        this.coloredImage = coloredImage;
    }

    public void setDirectories(List<String> directories) {
        this.directories = directories;
    }

    public void setFrontImage(List<String> frontImage) {
        this.frontImage = frontImage;
    }
}
