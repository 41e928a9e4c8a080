/*
 * When the listened MediaPlayer finishes, starts the activity's praise player, so one clip plays
 * after the other. The finished player itself is left as it is.
 */
package app.activity.callbacks;

import android.media.MediaPlayer;

import com.renlabex.j_activity.LetterTracingActivity2;

public class LetterTracingCompletionListener implements MediaPlayer.OnCompletionListener {
    public final LetterTracingActivity2 activity;

    public LetterTracingCompletionListener(LetterTracingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        this.activity.praisePlayer.start();
    }
}
