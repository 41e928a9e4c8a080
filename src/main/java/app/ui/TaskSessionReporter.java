/*
 * Counterpart of PlaySessionReporter for DropLetterFragment2. After a successful connectivity
 * check, it stores the current time in elapsedMillis and converts the time since startTimeMillis
 * to whole seconds. It reports that value with the session, two parameter values and the letter
 * through AddToWatchListStoryTask. When offline, nothing happens.
 */
package app.ui;

import android.util.Log;

import app.api.ApiUtils.AddToWatchListStoryTask;
import app.api.ApiUtils.InternetCheckTask;

public final class TaskSessionReporter implements InternetCheckTask.InternetCheckCallback {
    public final DropLetterFragment2 owner;

    public TaskSessionReporter(DropLetterFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Boolean connected) {
        DropLetterFragment2 fragment = this.owner;
        if (connected) {
            try {
                fragment.elapsedMillis = System.currentTimeMillis();
                long total = fragment.elapsedMillis - fragment.startTimeMillis;
                // The division truncates, so 4,999 ms reports 4 seconds.
                int timeSpent = (int) (total / (long) 1000);
                (new AddToWatchListStoryTask(fragment.hostActivity, DropLetterFragment2.userPrefix, fragment.sessionId, fragment.param7Value, fragment.param8Value, String.valueOf(timeSpent), String.valueOf(timeSpent), fragment.targetLetter.letter)).execute();
            } catch (Exception e) {
                Log.d("mKiddo", e.toString());
            }
        }
    }
}
