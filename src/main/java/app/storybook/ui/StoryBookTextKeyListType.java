/*
 * A Gson type token that lets Gson decode JSON into ArrayList<StoryBookTextKeyModel>.
 */
package app.storybook.ui;

import com.renlabex.mkiddo.StoryBookCoverActivity;
import com.renlabex.old.model.StoryBookTextKeyModel;

import java.util.ArrayList;

/**
 * Type token for a list of StoryBookTextKeyModel.
 */
public class StoryBookTextKeyListType extends com.google.gson.reflect.TypeToken<ArrayList<StoryBookTextKeyModel>> {

    /**
     * The activity argument is ignored; an instance only captures the generic type.
     */
    public StoryBookTextKeyListType(StoryBookCoverActivity activity) {}
}
