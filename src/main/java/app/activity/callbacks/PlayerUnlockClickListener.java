/*
 * Undoes PlayerLockClickListener: shows the controller again, hides the preview layout and makes
 * the constraint and related layouts visible.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;

public class PlayerUnlockClickListener implements View.OnClickListener {
    public final MediaPlayActivity activity;

    public PlayerUnlockClickListener(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The log text matches the lock listener's, so the two clicks cannot be told apart in the
        // log.
        Log.d("mKiddo",  "exo_lock_unlock pressed.");
        activity.playerView.showController();
        activity.previewLayout.setVisibility(View.GONE);
        activity.constraintLayout.setVisibility(View.VISIBLE);
        activity.relatedLayout.setVisibility(View.VISIBLE);
    }
}
