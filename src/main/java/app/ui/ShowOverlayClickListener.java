package app.ui;

import android.view.View;

/**
 * Click listener that shows the canvas empty view.
 */
public class ShowOverlayClickListener implements View.OnClickListener {

    public final CanvasFragment owner;

    public ShowOverlayClickListener(CanvasFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only shows the empty view. This listener never hides it again.
        owner.emptyView.setVisibility(View.VISIBLE);
    }
}
