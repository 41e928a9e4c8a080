package app.ui;

import android.media.MediaPlayer;

/**
 * When the intro ends, the owner plays the combination audio.
 */
public class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SortItemFragment owner;

    public MusicCompletionListener(SortItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.playCombinationAudio();
    }
}
