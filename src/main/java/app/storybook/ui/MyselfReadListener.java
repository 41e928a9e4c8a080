/*
 * Opens the story pager in self-read mode when clicked. It does the same as AutoReadListener,
 * except that "readBy" is "myself": the title, content id, JSON-encoded pages and fade-in
 * transition are the same.
 */
package app.storybook.ui;

import android.content.Intent;
import android.view.View;

import com.renlabex.mkiddo.R;
import com.renlabex.mkiddo.StoryBookCoverActivity;
import com.renlabex.mkiddo.StoryBookPagerActivity;

public class MyselfReadListener implements View.OnClickListener {

    public final StoryBookCoverActivity activity;

    public MyselfReadListener(StoryBookCoverActivity ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, StoryBookPagerActivity.class);
        i.putExtra("readBy", "myself");
        i.putExtra("story_title", activity.storyTitle);
        i.putExtra("content_id",  activity.contentId);
        // Gson turns the whole page list into one JSON string for the extra.
        i.putExtra("storyBookModelArrayList", new com.google.gson.Gson().toJson( activity.storyBooks));
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.hold);
    }
}
