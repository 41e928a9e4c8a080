/*
 * Releases the MediaPlayer's resources as soon as playback completes. The fragment given to the
 * constructor is not kept.
 */
package app.ui;

import android.media.MediaPlayer;

public class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public ReleaseOnCompletionListener(ConnectingObjectFragment2 connectingObjectFragment2) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
