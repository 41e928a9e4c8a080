/*
 * Hides the colour palette as GONE, so it also stops taking layout space until it is shown again.
 */
package app.ui;

import android.view.View;

/**
 * DrawingFragment's counterpart of DismissClickListener: hides the colour palette.
 */
public class DismissClickListener2 implements View.OnClickListener {
    public final DrawingFragment owner;

    public DismissClickListener2(DrawingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.paletteView.setVisibility(View.GONE);
    }
}
