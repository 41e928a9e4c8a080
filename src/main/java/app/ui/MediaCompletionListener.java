/*
 * Releases the shape puzzle fragment's media player once playback completes.
 */
package app.ui;

import android.media.MediaPlayer;

public class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ShapePuzzleFragment parent;

    public MediaCompletionListener(ShapePuzzleFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // This releases the fragment's own player field, not the mp argument.
        parent.mediaPlayer.release();
    }
}
