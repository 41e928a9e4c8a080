/*
 * Gson target for one combination within a sort category: a number and name, a left and a right
 * image reference, and an audio file reference. Its toString starts with a newline and a tab, so
 * when SortCategory prints its combination list, each combination lands on its own indented line.
 */
package com.renlabex.v2_mkiddo.model;

import com.google.gson.annotations.SerializedName;

public class SortCategoryCombination {

    @SerializedName("audio_file")
    private String audioFile;
    @SerializedName("combination_name")
    private String combinationName;
    @SerializedName("combination_number")
    private Integer combinationNumber;
    /**
     * leftImage and rightImage are stored as given; nothing here checks that they differ or that
     * either is present.
     */
    @SerializedName("left_image")
    private String leftImage;
    @SerializedName("right_image")
    private String rightImage;

    public String getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public String getCombinationName() {
        return combinationName;
    }

    public void setCombinationName(String combinationName) {
        this.combinationName = combinationName;
    }

    public Integer getCombinationNumber() {
        return combinationNumber;
    }

    public void setCombinationNumber(Integer combinationNumber) {
        this.combinationNumber = combinationNumber;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public String getRightImage() {
        return rightImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    @Override
    public String toString() {
        // Field order in the output differs from declaration order: number first, then name,
        // images and audio. String values are wrapped in single quotes, so a null one prints as
        // 'null'.
        return "\n\tSortCategoryCombination{" +
                "combinationNumber=" + combinationNumber +
                ", combinationName='" + combinationName + '\'' +
                ", leftImage='" + leftImage + '\'' +
                ", rightImage='" + rightImage + '\'' +
                ", audioFile='" + audioFile + '\'' +
                '}';
    }
}
