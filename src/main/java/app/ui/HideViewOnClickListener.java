/*
 * Hides the drawing fragment's info view on click. GONE also frees the view's layout space, unlike
 * INVISIBLE.
 */
package app.ui;

import android.view.View;

public class HideViewOnClickListener implements View.OnClickListener {
    public final DrawingFragment parent;

    public HideViewOnClickListener(DrawingFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View v) {
        parent.infoView.setVisibility(View.GONE);
    }
}
