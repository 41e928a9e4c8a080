/*
 * When a MediaPlayer finishes, control is handed back to the DropLetterFragment by calling its
 * playLetterAudio.
 */
package app.ui;

import android.media.MediaPlayer;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final DropLetterFragment host;

    public PlaybackCompletionListener(DropLetterFragment host){
        this.host = host;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        host.playLetterAudio();
    }
}
