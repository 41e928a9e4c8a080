/*
 * Click listener that sets the drawing fragment's palette view to GONE, so it also stops taking
 * layout space.
 */
package app.ui;

import android.view.View;

/**
 * Click listener that hides the color panel.
 */
public class BannerHideClickListener implements View.OnClickListener {

    public final DrawingFragment owner;

    public BannerHideClickListener(DrawingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.paletteView.setVisibility(View.GONE);
    }
}
