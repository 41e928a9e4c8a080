/*
 * Click handler that only forwards to DrawingFragment.openCompetition with the fragment given at
 * construction.
 */
package app.ui;

import android.view.View;

public class BackClickListener5 implements View.OnClickListener {
    public final DrawingFragment fragment;

    public BackClickListener5(DrawingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DrawingFragment.openCompetition(fragment);
    }
}
