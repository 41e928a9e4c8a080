package app.ui;

import android.media.MediaPlayer;

/**
 * Frees the owner's noAudioPlayer, not the passed player, when playback ends. It must not be used
 * afterwards.
 */
public class ReleasePlayerOnCompletion implements MediaPlayer.OnCompletionListener {
    public final PlacementGameFragment owner;

    public ReleasePlayerOnCompletion(PlacementGameFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.owner.noAudioPlayer.release();
    }
}
