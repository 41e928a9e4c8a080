/*
 * Runnable that closes the letter-tracing activity and then logs the level as completed; finish()
 * only requests closing, so the log call still runs.
 */
package app.activity.callbacks;

import android.util.Log;

import com.renlabex.j_activity.LetterTracingActivity2;

public class LevelCompleteRunnable2 implements Runnable {
    public final LetterTracingActivity2 activity;

    public LevelCompleteRunnable2(LetterTracingActivity2 letterTracingActivity2) {
        activity=letterTracingActivity2;
    }

    @Override
    public void run() {
        activity.finish();
        Log.i("mKiddo", "level completed");
    }
}
