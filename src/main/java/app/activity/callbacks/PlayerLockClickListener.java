/*
 * Click listener for the lock button; its view changes are the exact reverse of
 * PlayerUnlockClickListener.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;

/**
 * Locks the player and hides its controls.
 */
public class PlayerLockClickListener implements View.OnClickListener {
    public final MediaPlayActivity activity;

    public PlayerLockClickListener(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("mKiddo",  "exo_lock_unlock pressed.");
        activity.playerView.hideController();
        // Besides hiding the controller, it shows the preview layout and sets the constraint and
        // related layouts to GONE, so they take no space.
        activity.previewLayout.setVisibility(View.VISIBLE);
        activity.constraintLayout.setVisibility(View.GONE);
        activity.relatedLayout.setVisibility(View.GONE);
    }
}
