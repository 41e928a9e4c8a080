package com.renlabex.old.model;

import java.io.File;

/**
 * One page of a downloaded story book: its text, its audio file and its image file. The pages
 * travel to the pager screen as Gson JSON, so the files are kept as their paths. The fourth
 * constructor value is given as null by the one caller and not kept.
 */
public class StoryBookModel {
    public String storyText;
    public String audioPath;
    public String imagePath;

    public StoryBookModel(String storyText, File audioFile, File imageFile, Object tag) {
        this.storyText = storyText;
        this.audioPath = audioFile.getAbsolutePath();
        this.imagePath = imageFile.getAbsolutePath();
    }

    public String getStoryText() {
        return storyText;
    }

    public File getAudioFile() {
        return new File(audioPath);
    }

    public File getImageFile() {
        return new File(imagePath);
    }
}
