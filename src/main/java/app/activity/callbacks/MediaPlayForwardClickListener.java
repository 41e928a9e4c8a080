/*
 * Click handler that skips MediaPlayActivity's player ten seconds ahead, for example from 42000 ms
 * to 52000 ms. While there is no player yet, it does nothing.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;

public class MediaPlayForwardClickListener implements View.OnClickListener {
    public final MediaPlayActivity mediaPlayActivity;

    public MediaPlayForwardClickListener(MediaPlayActivity mediaPlayActivity) {
        this.mediaPlayActivity = mediaPlayActivity;
    }

    @Override
    public void onClick(View view) {
        if (mediaPlayActivity.player != null) {
            mediaPlayActivity.player.seekTo(mediaPlayActivity.player.getCurrentPosition() + 10000L);
        }
    }
}
