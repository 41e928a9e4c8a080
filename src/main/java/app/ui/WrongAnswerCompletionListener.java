package app.ui;

import android.media.MediaPlayer;

public class WrongAnswerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final DropLetterFragment2 owner;

    public WrongAnswerCompletionListener(DropLetterFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // After the fail sound the item prompt plays again.
        owner.playItemSoundThenStart();
    }
}
