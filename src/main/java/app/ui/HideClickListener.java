/*
 * Click handler that hides the owning CanvasFragment's color panel and removes it from the layout.
 */
package app.ui;

import android.view.View;

public class HideClickListener implements View.OnClickListener {

    public final CanvasFragment owner;

    public HideClickListener(CanvasFragment r) {
        this.owner = r;
    }

    @Override
    public void onClick(View view) {
        owner.colorPanel.setVisibility(View.GONE);
    }
}
