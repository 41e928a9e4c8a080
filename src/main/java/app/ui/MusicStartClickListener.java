/*
 * Click handler on ProfilePresenter that updates the mode buttons through showOnlyButton, then
 * starts a looping background track.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.View;

public class MusicStartClickListener implements View.OnClickListener {

    public final ProfilePresenter host;

    public MusicStartClickListener(ProfilePresenter host){
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ProfilePresenter.showOnlyButton(host, host.modeButtonD, host.modeButtonB, host.modeButtonF, host.modeButtonH);
        // The old player is released before the field is replaced, so only one track plays at a
        // time.
        ProfilePresenter.releasePlayer(host);
        host.mediaPlayer = MediaPlayer.create(host.hostActivity, R.raw.moonlight);
        host.mediaPlayer.setLooping(true);
        host.mediaPlayer.start();
    }
}
