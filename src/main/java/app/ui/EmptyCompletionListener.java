/*
 * Completion listener that ignores both the fragment it receives and every playback completion.
 */
package app.ui;

import android.media.MediaPlayer;

public class EmptyCompletionListener implements MediaPlayer.OnCompletionListener {

    public EmptyCompletionListener(SortItemFragment session) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
