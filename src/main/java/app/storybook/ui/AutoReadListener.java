/*
 * Opens the story pager in auto-read mode when clicked. It passes along the cover activity's
 * title, content id and pages, and then plays a fade-in transition.
 */
package app.storybook.ui;

import android.content.Intent;
import android.view.View;

import com.renlabex.mkiddo.R;
import com.renlabex.mkiddo.StoryBookCoverActivity;
import com.renlabex.mkiddo.StoryBookPagerActivity;

public class AutoReadListener implements View.OnClickListener {

    public final StoryBookCoverActivity activity;

    public AutoReadListener(StoryBookCoverActivity ac) {
        activity = ac;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, StoryBookPagerActivity.class);
        i.putExtra("readBy", "auto");
        i.putExtra("story_title", activity.storyTitle);
        i.putExtra("content_id",  activity.contentId);
        // The pages travel as one JSON text extra produced by Gson, not as objects.
        i.putExtra("storyBookModelArrayList", new com.google.gson.Gson().toJson( activity.storyBooks));
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.hold);
    }
}
