/*
 * Frees the owner's media player when playback completes; the field is released, not the argument,
 * so the field must still hold the finished player.
 */
package app.ui;

import android.media.MediaPlayer;

public class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
    public final ShapePuzzleFragment owner;

    public ReleasePlayerListener(ShapePuzzleFragment shapePuzzleFragment) {
        this.owner = shapePuzzleFragment;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.owner.mediaPlayer.release();
    }
}
