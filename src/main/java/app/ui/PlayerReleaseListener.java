package app.ui;

import android.media.MediaPlayer;

public class PlayerReleaseListener implements MediaPlayer.OnCompletionListener{

    public final PlacementGameFragment host;

    public PlayerReleaseListener(PlacementGameFragment host){
        this.host = host;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Releases host.mainPlayer rather than the argument, then clears the field.
        host.mainPlayer.release();
        host.mainPlayer = null;
    }
}
