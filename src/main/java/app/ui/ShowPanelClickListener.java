/*
 * Click listener that makes the drawing fragment's loading view visible; this class never hides it
 * again.
 */
package app.ui;

import android.view.View;

/**
 * Click listener that shows the loading view.
 */
public class ShowPanelClickListener implements View.OnClickListener {

    public final DrawingFragment owner;

    public ShowPanelClickListener(DrawingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadingView.setVisibility(View.VISIBLE);
    }
}
