/*
 * Click listener that switches ProfilePresenter to another looping track. It passes modeButtonH
 * first to showOnlyButton and releases any existing mediaPlayer itself, not through releasePlayer.
 * It then creates, loops and starts a new player.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.View;

public class SwitchMusicClickListener implements View.OnClickListener {
    public final ProfilePresenter owner;

    public SwitchMusicClickListener(ProfilePresenter fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        ProfilePresenter fragment = this.owner;
        ProfilePresenter.showOnlyButton(fragment, fragment.modeButtonH, fragment.modeButtonD, fragment.modeButtonB, fragment.modeButtonF);
        // The released player is replaced in the field right after, so the released instance is
        // not used again here.
        if (this.owner.mediaPlayer != null) {
            this.owner.mediaPlayer.release();
        }
        ProfilePresenter fragment2 = this.owner;
        fragment2.mediaPlayer = MediaPlayer.create(fragment2.hostActivity, 2131886151);
        this.owner.mediaPlayer.setLooping(true);
        this.owner.mediaPlayer.start();
    }
}
