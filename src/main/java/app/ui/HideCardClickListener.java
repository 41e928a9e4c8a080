/*
 * Click listener that hides CanvasFragment's emptyView with GONE, so the view also stops taking
 * layout space.
 */
package app.ui;

import android.view.View;

public class HideCardClickListener implements View.OnClickListener {
    public final CanvasFragment owner;

    public HideCardClickListener(CanvasFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.emptyView.setVisibility(View.GONE);
    }
}
