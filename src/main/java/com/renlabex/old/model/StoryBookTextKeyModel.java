package com.renlabex.old.model;

/**
 * One entry of a story's story_texts.txt JSON array: {"story_text": "..."}, the text of one page.
 */
public class StoryBookTextKeyModel {
    public String story_text;

    public String getStory_text() {
        return story_text;
    }
}
