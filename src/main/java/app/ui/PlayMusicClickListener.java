package app.ui;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Switches to the looping track tied to modeButtonF.
 */
public class PlayMusicClickListener implements View.OnClickListener {
    public final SoundPlayFragment owner;

    public PlayMusicClickListener(SoundPlayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        SoundPlayFragment fragment = this.owner;
        SoundPlayFragment.showOnlyButton(fragment, fragment.modeButtonF, fragment.modeButtonD, fragment.modeButtonB, fragment.modeButtonH);
        // The old player goes to releasePlayer before the field is overwritten, so the previous
        // instance isn't left playing unreferenced.
        SoundPlayFragment.releasePlayer(this.owner);
        SoundPlayFragment fragment2 = this.owner;
        fragment2.mediaPlayer = MediaPlayer.create(fragment2.hostActivity, 2131886150);
        // The track keeps looping until a later click or release stops it.
        this.owner.mediaPlayer.setLooping(true);
        this.owner.mediaPlayer.start();
    }
}
