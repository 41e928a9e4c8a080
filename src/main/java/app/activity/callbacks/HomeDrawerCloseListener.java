/*
 * Plays a whoosh sound when the home sliding drawer closes, using the effect player held by the
 * activity.
 */
package app.activity.callbacks;

import android.media.MediaPlayer;
import android.widget.SlidingDrawer;

import com.renlabex.R;
import com.renlabex.j_activity.HomeActivity;

public class HomeDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    public final HomeActivity activity;

    public HomeDrawerCloseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed() {
        // The previous player is released first, so each close leaves only one live MediaPlayer in
        // the shared field.
        if (this.activity.effectPlayer != null) {
            this.activity.effectPlayer.release();
        }
        this.activity.effectPlayer = MediaPlayer.create(this.activity, R.raw.whoosh);
        this.activity.effectPlayer.start();
    }
}
