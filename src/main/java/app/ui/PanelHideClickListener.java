/*
 * Click listener that sets the drawing fragment's palette view to GONE, removing it from layout
 * until something shows it again.
 */
package app.ui;

import android.view.View;

/**
 * Click listener that hides the palette view.
 */
public class PanelHideClickListener implements View.OnClickListener {

    public final DrawingFragment owner;

    public PanelHideClickListener(DrawingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.paletteView.setVisibility(View.GONE);
    }
}
