/*
 * Click handler that hides the canvas screen's side panel with GONE, so the panel also stops
 * taking layout space.
 */
package app.ui;

import android.view.View;

public class HideViewClickListener implements View.OnClickListener {
    public final CanvasFragment screen;

    public HideViewClickListener(CanvasFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.sidePanel.setVisibility(View.GONE);
    }
}
