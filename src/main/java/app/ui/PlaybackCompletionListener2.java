package app.ui;

import android.media.MediaPlayer;

/**
 * Listener for media player completion - releases the player and advances to next item.
 */
public class PlaybackCompletionListener2 implements MediaPlayer.OnCompletionListener {

    public final FlashCardFragment owner;

    public PlaybackCompletionListener2(FlashCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The finished player is freed before advancing, so it must not be touched after this
        // callback.
        mp.release();
        owner.itemIndex++;
        owner.showNextItem();
    }
}
