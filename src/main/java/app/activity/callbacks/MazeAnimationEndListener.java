/*
 * Starts the given ObjectAnimator when the animation this listener is attached to ends, chaining
 * one animation after the other. If both are the same animator, the animation repeats.
 */
package app.activity.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.renlabex.j_activity.MazeGameActivity;

public class MazeAnimationEndListener extends AnimatorListenerAdapter {
    public final ObjectAnimator animator;

    public MazeAnimationEndListener(MazeGameActivity activity, ObjectAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.animator.start();
    }
}
