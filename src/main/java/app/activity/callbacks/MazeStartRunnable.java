/*
 * Plays the disappear animation on the maze menu layout, and attaches a HideOnAnimationEndListener
 * that receives the same layout for when the animation ends.
 */
package app.activity.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.renlabex.R;
import com.renlabex.j_activity.MazeGameActivity;

public class MazeStartRunnable implements Runnable {

    public final MazeGameActivity activity;

    public MazeStartRunnable(MazeGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MazeGameActivity activity = this.activity;
        View menuLayout = activity.menuLayout;
        Animation animationEnd = AnimationUtils.loadAnimation(activity, R.anim.puzzle_menu_disappear);
        menuLayout.startAnimation(animationEnd);
        // Setting the listener after startAnimation still catches the end, since a view animation
        // only begins on the next draw pass.
        animationEnd.setAnimationListener(new HideOnAnimationEndListener(activity, menuLayout));
    }
}
