package app.ui;

import android.media.MediaPlayer;

/**
 * Frees the owner's noAudioPlayer, not the passed player, when playback ends, and clears the field.
 */
public class ReleasePlayerOnCompletion implements MediaPlayer.OnCompletionListener {
    public final PlacementGameFragment owner;

    public ReleasePlayerOnCompletion(PlacementGameFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.owner.noAudioPlayer.release();
        this.owner.noAudioPlayer = null;
    }
}
