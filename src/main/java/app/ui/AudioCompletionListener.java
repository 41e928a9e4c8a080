package app.ui;

import android.media.MediaPlayer;

public class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    public final DropLetterFragment owner;

    public AudioCompletionListener(DropLetterFragment owner) {
        this.owner = owner;
    }

    /**
     * When the end clip finishes, control returns to playLetterAudio on the fragment.
     */
    @Override
    public void onCompletion(MediaPlayer p) {
        owner.playLetterAudio();
    }
}
