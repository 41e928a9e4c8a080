package app.ui;

import android.media.MediaPlayer;
import android.net.Uri;

import app.download.DragAssets;

public class EndAudioCompletionListener implements MediaPlayer.OnCompletionListener {

    public final DropLetterFragment owner;

    public EndAudioCompletionListener(DropLetterFragment owner) {
        this.owner = owner;
    }

    /**
     * When a clip ends, plays in_end.mp3 from the combination folder. When that file finishes,
     * AudioCompletionListener calls playLetterAudio.
     */
    @Override
    public void onCompletion(MediaPlayer p) {
        owner.spareSoundPlayer = MediaPlayer.create(owner.activity, Uri.parse(DragAssets.combinationDir + "in_end.mp3"));
        owner.spareSoundPlayer.setOnCompletionListener(new AudioCompletionListener(owner));
        owner.spareSoundPlayer.start();
    }
}
