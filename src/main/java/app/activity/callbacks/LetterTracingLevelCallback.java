/*
 * After a connectivity check, reports a finished finger-tracing session for the selected letter
 * when the device is online. The elapsed time is the gap between the activity's startTime and a
 * fresh lastTime. It is sent as a game session event along with the content, attempt and session
 * ids and the letter.
 */
package app.activity.callbacks;

import android.util.Log;

import com.renlabex.R;
import com.renlabex.j_activity.LetterTracingActivity2;

import java.util.Objects;

import app.api.ApiUtils.InternetCheckTask;

public final class LetterTracingLevelCallback implements InternetCheckTask.InternetCheckCallback {
    public final LetterTracingActivity2 activity;

    public LetterTracingLevelCallback(LetterTracingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        int elapsedTimeSec;
        LetterTracingActivity2 activity = this.activity;
        Objects.requireNonNull(activity);
        if (isConnected) {
            try {
                activity.lastTime = System.currentTimeMillis();
                // Converts milliseconds to whole seconds, truncating; for example, a 65400 ms gap
                // gives 65, and the same value fills both time arguments.
                elapsedTimeSec = (int) ((activity.lastTime - activity.startTime) / 1000);
                String.valueOf(activity.letters.get(
                    activity.adapter.selectedPosition).getLetterSerialNumber());
                app.common.ShareHelper.sendGameSessionEvent(activity,
                    activity.contentId,
                    activity.attemptId,
                    activity.grandSessionId, activity.sessionId,
                    String.valueOf(elapsedTimeSec),
                    String.valueOf(elapsedTimeSec),
                    activity.appContext.getString(R.string.key_finger_tracing),
                    activity.letters.get(activity.adapter.selectedPosition).getLetter());
            } catch (Exception e) {
                Log.d("ToonBox", e.toString());
            }
        }
    }
}
