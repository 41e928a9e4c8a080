/*
 * Completion handler that does nothing, so a finished player is neither released nor followed by
 * more audio. The constructor argument is ignored.
 */
package app.ui;

import android.media.MediaPlayer;

public class SilentAudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public SilentAudioCompletionListener(SortItemFragment session) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Silent
    }
}
