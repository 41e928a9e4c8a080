/*
 * Reports time spent on a drop-letter round once a connectivity check succeeds. It measures whole
 * seconds since the fragment's startTimeMillis and sends them with the session, category, level
 * and letter through AddToWatchListStoryTask. With no connection, nothing is sent and
 * endTimeMillis is left unchanged.
 */
package app.ui;

import android.util.Log;

import app.api.ApiUtils.AddToWatchListStoryTask;
import app.api.ApiUtils.InternetCheckTask;

public final class PlaySessionReporter implements InternetCheckTask.InternetCheckCallback {
    public final DropLetterFragment session;

    public PlaySessionReporter(DropLetterFragment session) {
        this.session = session;
    }

    @Override
    public final void onResult(Boolean connected) {
        DropLetterFragment fragment = this.session;
        if (connected) {
            try {
                // Stores the report time on the fragment, so endTimeMillis reflects when this
                // ran.
                fragment.endTimeMillis = System.currentTimeMillis();
                long total = fragment.endTimeMillis - fragment.startTimeMillis;
                // Integer division truncates; for example, 65,900 ms gives 65 seconds, and the
                // same value fills both duration arguments.
                int timeSpent = (int) (total / (long) 1000);
                (new AddToWatchListStoryTask(fragment.activity, DropLetterFragment.sessionPrefix, fragment.sessionId, fragment.categoryName, fragment.levelLabel, String.valueOf(timeSpent), String.valueOf(timeSpent), fragment.targetLetter.letter)).execute();
            } catch (Exception e) {
                Log.d("mKiddo", e.toString());
            }
        }
    }
}
