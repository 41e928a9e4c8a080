/*
 * For the letter tracing screen, after a connectivity check, records the elapsed play time for the
 * selected letter through AddToWatchListGrandTask when the device is online. The time is measured
 * from startTime to a fresh elapsedTime, which is stored back on the activity.
 */
package app.activity.callbacks;

import android.util.Log;

import com.renlabex.j_activity.LetterTracingActivity;

import java.util.Objects;

import app.api.ApiUtils.AddToWatchListGrandTask;
import app.api.ApiUtils.InternetCheckTask;

public final class LetterTracingSessionCallback implements InternetCheckTask.InternetCheckCallback {
    public final LetterTracingActivity activity;

    public LetterTracingSessionCallback(LetterTracingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        int elapsedTimeSec;
        LetterTracingActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (isConnected) {
            try {
                activity.elapsedTime = System.currentTimeMillis();
                // Truncates to whole seconds, so 12900 ms becomes 12; that value is passed as both
                // time arguments.
                elapsedTimeSec = (int) ((activity.elapsedTime - activity.startTime) / 1000);
                String.valueOf(activity.letters.get(activity.letterAdapter.selectedPosition)
                    .getLetterSerialNumber());
                new AddToWatchListGrandTask(activity,
                    activity.contentId, activity.trackingId,
                    "level_session_id", "grand_session_id",
                    String.valueOf(elapsedTimeSec),
                    String.valueOf(elapsedTimeSec),
                    activity.letters.get(activity.letterAdapter.selectedPosition).getLetter()).execute();
            } catch (Exception e) {
                Log.d("ToonBox", e.toString());
            }
        }
    }
}
