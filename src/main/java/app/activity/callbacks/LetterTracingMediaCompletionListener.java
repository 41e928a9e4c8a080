/*
 * Chains audio: when the player this listener is attached to finishes, it starts the activity's
 * voicePlayer, which may be a different player from mp.
 */
package app.activity.callbacks;

import android.media.MediaPlayer;

import com.renlabex.j_activity.LetterTracingActivity;

public class LetterTracingMediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final LetterTracingActivity activity;

    public LetterTracingMediaCompletionListener(LetterTracingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.voicePlayer.start();
    }
}
