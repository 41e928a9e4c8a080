package app.ui;

import android.media.MediaPlayer;

public class PlaybackCompletionListener3 implements MediaPlayer.OnCompletionListener {

    public final ConnectingObjectFragment recorder;

    public PlaybackCompletionListener3(ConnectingObjectFragment recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Releases the player once playback ends, so mediaPlayer must not be used afterwards.
        recorder.mediaPlayer.release();
    }
}
