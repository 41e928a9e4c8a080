/*
 * Frees a MediaPlayer once its clip ends. The owner passed to the constructor is not kept.
 */
package app.ui;

import android.media.MediaPlayer;

public class ReleasePlayerListener2 implements MediaPlayer.OnCompletionListener {
    public ReleasePlayerListener2(FlashCardFragment owner) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
