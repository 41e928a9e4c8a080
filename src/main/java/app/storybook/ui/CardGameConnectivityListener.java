/*
 * Connectivity callback for the card game: when online, it stamps pausedTime with the current
 * time, works out the whole seconds since timerStartTime and submits them with the element name
 * through AddToWatchListLanguageTask; when offline, it does nothing.
 */
package app.storybook.ui;

import android.util.Log;

import app.api.ApiUtils.AddToWatchListLanguageTask;
import app.api.ApiUtils.InternetCheckTask;
import app.util.StringHelper;

import com.renlabex.mkiddo.CardGameActivity;

public final class CardGameConnectivityListener implements InternetCheckTask.InternetCheckCallback  {
    public final CardGameActivity activity;

    public CardGameConnectivityListener(CardGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        if (isConnected) {
            activity.pausedTime = System.currentTimeMillis();
            // Example: timerStartTime 10000 ms and pausedTime 75500 ms give 65 s, and that same
            // value fills both duration arguments below.
            int duration =  (int) ((activity.pausedTime - activity.timerStartTime) / 1000);
            Log.d("mKiddo", StringHelper.newBuilder("currentElementName ").append(activity.elementName).toString());

            AddToWatchListLanguageTask addStoryTask = new AddToWatchListLanguageTask(activity.activityContext,activity.contentId, activity.sessionId, String.valueOf(duration), String.valueOf(duration),  activity.elementName);
            addStoryTask.execute();
        }
    }
}
