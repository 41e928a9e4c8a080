package app.storybook.ui;

import com.renlabex.mkiddo.StoryBookPagerActivity;
import com.renlabex.old.model.StoryBookModel;

import java.util.List;

/**
 * Type token for a list of StoryBookModel.
 */
public class StoryBookModelListType extends com.google.gson.reflect.TypeToken<List<StoryBookModel>> {

    /**
     * Keeps no state; each instance carries only the List<StoryBookModel> type argument.
     */
    public StoryBookModelListType(StoryBookPagerActivity activity) {}
}
