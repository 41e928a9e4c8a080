/*
 * If the host has no items left, this finishes the activity. Otherwise it clears
 * FLAG_NOT_TOUCHABLE so the window takes touches again, and empties droppedIds.
 */
package app.ui;

import android.view.WindowManager;

    public class FlagClearRunnable implements Runnable {
        public final PlacementGameFragment host;

        public FlagClearRunnable(PlacementGameFragment host) {
            this.host = host;
        }

        @Override
        public void run() {
            if (host.items.isEmpty()) {
                host.finishActivity();
            } else {
                host.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                host.droppedIds.clear();
            }
        }
    }
