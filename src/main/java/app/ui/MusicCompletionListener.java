package app.ui;

import android.media.MediaPlayer;

/**
 * Each time playback ends, the owner's handleMusicCompletion decides what follows.
 */
public class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GameSession owner;

    public MusicCompletionListener(GameSession owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.handleMusicCompletion();
    }
}
