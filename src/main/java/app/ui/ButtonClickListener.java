/*
 * Resets the owning ProgressScreen's level and then loads a new round, in that order, each time
 * the attached view is clicked.
 */
package app.ui;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    public final ProgressScreen owner;

    public ButtonClickListener(ProgressScreen v) {
        this.owner = v;
    }

    @Override
    public void onClick(View v) {
        ProgressScreen screen = owner;
        screen.resetLevel();
        owner.loadRound();
    }
}
