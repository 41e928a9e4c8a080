/*
 * Gson model with a base directory string, three string lists and a nested integer list, each
 * bound by its @SerializedName key; the getters and setters only pass values through.
 */
package com.renlabex.old.j_util.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain holder. Each field's key sits in its @SerializedName annotation, separate from the Java name.
 */
public class TextInformation {
    @SerializedName("baseDirectory")
    private String baseDirectory;

    /**
     * Nested list of integers. Like the other list fields it starts null and stays null if the
     * input lacks the key, so callers must check before iterating.
     */
    @SerializedName("colorCode")
    private List<List<Integer>> colorCode = null;

    @SerializedName("frontImage")
    private List<String> frontImage = null;

    @SerializedName("coloredImage")
    private List<String> coloredImage = null;

    @SerializedName("directories")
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
