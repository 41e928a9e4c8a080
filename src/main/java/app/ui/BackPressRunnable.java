/*
 * Runnable that presses back on the DropLetterFragment's activity and logs the level as completed;
 * LevelQueueRunnable schedules it after the completion confetti.
 */
package app.ui;

import android.util.Log;

public class BackPressRunnable implements Runnable {
    public final DropLetterFragment owner;

    public BackPressRunnable(DropLetterFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.activity.onBackPressed();
        Log.i("mKiddo", "level completed");
    }
}
