package app.activity.callbacks;

import android.util.Log;
import android.view.View;

import com.renlabex.j_activity.MediaPlayNotificationActivity;

/**
 * Reverse of LockClickListener: hides the unlock row and shows the root layout and the previous row
 * again.
 */
public class UnlockClickListener implements View.OnClickListener {

    public final MediaPlayNotificationActivity activity;

    public UnlockClickListener(MediaPlayNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("mKiddo", "exo_lock_unlock pressed.");
        activity.playerView.showController();
        activity.nextRow.setVisibility(View.GONE);
        activity.rootLayout.setVisibility(View.VISIBLE);
        activity.previousRow.setVisibility(View.VISIBLE);
    }
}
