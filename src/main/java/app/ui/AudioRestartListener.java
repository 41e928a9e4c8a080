/*
 * Plays a follow-up clip when the current one ends. The finished player is released, and a new
 * MediaPlayer for the owner's afterAudio2Path replaces owner.player, with
 * PlaybackCompletionListener2 handling the end of that clip.
 */
package app.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import app.util.StringHelper;

public class AudioRestartListener implements MediaPlayer.OnCompletionListener {
    public final FlashCardFragment owner;

    public AudioRestartListener(FlashCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
        FlashCardFragment fragment = this.owner;
        StringBuilder builder = new StringBuilder();
        builder.append("  afterAudioPath ");
        StringHelper.logDebugAppend(builder, fragment.afterAudioPath, "mKiddo");
        try {
            String afterAudio2Path = fragment.afterAudio2Path;
            Uri uri = Uri.parse(afterAudio2Path);
            fragment.player = MediaPlayer.create(fragment.activity, uri);
            fragment.player.setOnCompletionListener(new PlaybackCompletionListener2(fragment));

            fragment.player.start();
        } catch (Exception ex) {
            Log.d("mKiddo", ex.toString());
        }
    }
}
