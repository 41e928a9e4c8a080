/*
 * Click listener that switches ProfilePresenter to a looping music track. It passes modeButtonF
 * first, with the other three buttons, to showOnlyButton and releases the current player through
 * releasePlayer. It then creates, loops and starts a new MediaPlayer and stores it in the
 * presenter's mediaPlayer.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.View;

public class PlayMusicClickListener implements View.OnClickListener {
    public final ProfilePresenter owner;

    public PlayMusicClickListener(ProfilePresenter fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        ProfilePresenter fragment = this.owner;
        ProfilePresenter.showOnlyButton(fragment, fragment.modeButtonF, fragment.modeButtonD, fragment.modeButtonB, fragment.modeButtonH);
        ProfilePresenter.releasePlayer(this.owner);
        ProfilePresenter fragment2 = this.owner;
        fragment2.mediaPlayer = MediaPlayer.create(fragment2.hostActivity, 2131886150);
        this.owner.mediaPlayer.setLooping(true);
        this.owner.mediaPlayer.start();
    }
}
