/*
 * Animation listener that, when an animation ends, hides both the given view and the maze
 * activity's overlay view with GONE, so neither keeps its layout space; start and repeat events do
 * nothing.
 */
package app.activity.callbacks;

import android.view.View;
import android.view.animation.Animation;

import com.renlabex.j_activity.MazeGameActivity;

public class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final MazeGameActivity activity;
    public final View profileView;

    public HideOnAnimationEndListener(MazeGameActivity mazeGameActivity, View view) {
        activity=mazeGameActivity;
        profileView=view;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        profileView.setVisibility(View.GONE);
        activity.overlayView.setVisibility(View.GONE);
    }

    public void onAnimationStart(Animation animation) {
    }
}
