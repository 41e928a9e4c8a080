package app.ui;

import android.media.MediaPlayer;
import android.net.Uri;

import app.download.DragAssets;

public class EndSoundCompletionListener implements MediaPlayer.OnCompletionListener {

    public final DropLetterFragment2 owner;

    public EndSoundCompletionListener(DropLetterFragment2 owner) {
        this.owner = owner;
    }

    /**
     * When the letter clip ends, plays in_end.mp3 from the combination folder, then the item prompt
     * that arms the round.
     */
    @Override
    public void onCompletion(MediaPlayer p) {
        owner.unusedPlayer1 = MediaPlayer.create(owner.hostActivity, Uri.parse(DragAssets.combinationDir + "in_end.mp3"));
        owner.unusedPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                owner.playItemSoundThenStart();
            }
        });
        owner.unusedPlayer1.start();
    }
}
