/*
 * Animator listener that sets the given card button to INVISIBLE once the animation ends, so
 * unlike GONE it keeps its layout space; other animator events keep the adapter's empty defaults.
 */
package app.storybook.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.weltalor.CardButton;

import com.renlabex.mkiddo.CardGameActivity;

public class InvisibleOnEndAnimatorListener extends AnimatorListenerAdapter {
    public final CardButton view;

    public InvisibleOnEndAnimatorListener(CardGameActivity activity, CardButton view) {
        this.view = view;
    }

    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
