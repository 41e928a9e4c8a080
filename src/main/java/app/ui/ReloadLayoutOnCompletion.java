/*
 * When a MediaPlayer finishes, rebuilds PlacementGameFragment's game area and then calls
 * setupGame. The rebuild empties children and inflates a fresh layout into it, sizing both with
 * -1, ViewGroup.LayoutParams.MATCH_PARENT, for width and height. If the rebuild throws,
 * finishActivity is called, and setupGame still runs afterwards.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public class ReloadLayoutOnCompletion implements MediaPlayer.OnCompletionListener {
    public final PlacementGameFragment owner;

    public ReloadLayoutOnCompletion(PlacementGameFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        PlacementGameFragment fragment = this.owner;
        String str = PlacementGameFragment.basePath;
        Objects.requireNonNull(fragment);
        try {
            fragment.children.removeAllViews();
            // Inflating with a null parent gives the view no layout params, so they are set by
            // hand on the following lines.
            View inflate = fragment.getLayoutInflater().inflate(2131624101, (ViewGroup) null);
            fragment.children.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            fragment.children.addView(inflate);
        } catch (Exception e) {
            fragment.finishActivity();
        }
        this.owner.setupGame();
    }
}
