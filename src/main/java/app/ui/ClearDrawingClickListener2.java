/*
 * Click handler that wipes the host's DrawingView2 canvas and hides its colour panel.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.view.View;

import com.renlabex.custom_view.DrawingView2;

public class ClearDrawingClickListener2 implements View.OnClickListener {
    public final CanvasFragment drawingPanel;

    public ClearDrawingClickListener2(CanvasFragment drawingHost) {
        this.drawingPanel = drawingHost;
    }

    @Override
    public void onClick(View view) {
        DrawingView2 drawingView = this.drawingPanel.drawingView;
        // Colour 0 with CLEAR mode makes every pixel of the backing canvas transparent, and
        // invalidate is what makes the view redraw with it.
        drawingView.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        drawingView.invalidate();
        this.drawingPanel.colorPanel.setVisibility(View.GONE);
    }
}
