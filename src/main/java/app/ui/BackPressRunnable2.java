/*
 * Runnable that sends a back press to the drop-letter fragment's host activity and then logs that
 * the level was completed.
 */
package app.ui;

import android.util.Log;

public class BackPressRunnable2 implements Runnable {

    public final DropLetterFragment2 owner;

    public BackPressRunnable2(DropLetterFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hostActivity.onBackPressed();
        Log.i("mKiddo", "level completed");
    }
}
