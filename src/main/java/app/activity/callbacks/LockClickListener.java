package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayNotificationActivity;

/**
 * Click handler for the lock control. It shows the unlock row and hides the root layout and the
 * previous row. UnlockClickListener reverses these three visibility changes.
 */
public class LockClickListener implements View.OnClickListener {

    public final MediaPlayNotificationActivity activity;

    public LockClickListener(MediaPlayNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("mKiddo", "exo_lock_unlock pressed.");
        activity.playerView.hideController();
        activity.nextRow.setVisibility(View.VISIBLE);
        activity.rootLayout.setVisibility(View.GONE);
        activity.previousRow.setVisibility(View.GONE);
    }
}
