/*
 * Makes the given card button INVISIBLE when its animation ends, so it keeps its place in the
 * layout; all other animator events do nothing.
 */
package app.storybook.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.weltalor.CardButton;

import com.renlabex.mkiddo.CardGameActivity;

public class InvisibleOnEndListener extends AnimatorListenerAdapter {
    public final CardButton view;

    public InvisibleOnEndListener(CardGameActivity activity, CardButton view) {
        this.view = view;
    }

    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
