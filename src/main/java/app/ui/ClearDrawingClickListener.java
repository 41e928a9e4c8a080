/*
 * Wipes the owner's drawing and hides its colour palette. Drawing colour 0 with PorterDuff CLEAR
 * makes every canvas pixel transparent, and invalidate makes the view redraw with the blank
 * canvas.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.view.View;

import com.renlabex.custom_view.DrawingView2;

public class ClearDrawingClickListener implements View.OnClickListener {
    public final DrawingFragment owner;

    public ClearDrawingClickListener(DrawingFragment drawingFragment) {
        this.owner = drawingFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DrawingView2 drawingView2 = this.owner.drawingView;
        drawingView2.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        drawingView2.invalidate();
        this.owner.paletteView.setVisibility(View.GONE);
    }
}
