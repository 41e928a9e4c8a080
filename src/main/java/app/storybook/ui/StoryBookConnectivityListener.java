/*
 * Connectivity callback for the story book: when online, it records the current time in extraTime,
 * works out the whole seconds since startTime, copies storyTitle into sessionTag, and sends these
 * with contentId and sessionId through AddToWatchListLanguageAltTask; when offline, it does
 * nothing.
 */
package app.storybook.ui;

import app.api.ApiUtils.AddToWatchListLanguageAltTask;
import app.api.ApiUtils.InternetCheckTask.InternetCheckCallback;

import com.renlabex.mkiddo.StoryBookPagerActivity;

public final class StoryBookConnectivityListener implements InternetCheckCallback {
    public final StoryBookPagerActivity activity;

    public StoryBookConnectivityListener(StoryBookPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        if (isConnected) {
            activity.extraTime = System.currentTimeMillis();
            // Example: startTime 1000 ms and extraTime 43900 ms give 42 s, which fills both
            // duration arguments.
            int duration =  (int) ((activity.extraTime - activity.startTime) / 1000);
            activity.sessionTag = activity.storyTitle;

            AddToWatchListLanguageAltTask addStoryTask = new AddToWatchListLanguageAltTask(activity.context, activity.contentId, activity.sessionId, String.valueOf(duration), String.valueOf(duration), activity.sessionTag);
            addStoryTask.execute();
        }
    }
}
