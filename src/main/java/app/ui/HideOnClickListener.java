package app.ui;

import android.view.View;

/**
 * Closes the notice overlay that DrawingFragment shows each time its view is created.
 */
public class HideOnClickListener implements View.OnClickListener {
    public final DrawingFragment owner;

    public HideOnClickListener(DrawingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.overlayView.setVisibility(View.GONE);
    }
}
