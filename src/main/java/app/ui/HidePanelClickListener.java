/*
 * Click listener that hides CanvasFragment's toolPanel with GONE, so the panel also stops taking
 * layout space.
 */
package app.ui;

import android.view.View;

public class HidePanelClickListener implements View.OnClickListener {
    public final CanvasFragment owner;

    public HidePanelClickListener(CanvasFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.toolPanel.setVisibility(View.GONE);
    }
}
