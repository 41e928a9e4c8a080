/*
 * No-op completion handler for drop-letter audio. It ignores its constructor argument and leaves
 * the finished player as it is.
 */
package app.ui;

import android.media.MediaPlayer;

public class SilentCompletionListener implements MediaPlayer.OnCompletionListener {
    public SilentCompletionListener(DropLetterFragment session) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Silent
    }
}
