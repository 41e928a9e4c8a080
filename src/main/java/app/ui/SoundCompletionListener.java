package app.ui;

import android.media.MediaPlayer;

/**
 * Completion listener that notifies the fragment when playback finishes.
 */
public class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    public final DropLetterFragment2 owner;

    public SoundCompletionListener(DropLetterFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is not released here. That is left to the fragment's own handling.
        owner.onPlaybackFinished();
    }
}
