/*
 * Passes every touch on the view to the drawing fragment's drawing view, whose result tells
 * Android whether the event was consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class ViewTouchListener implements View.OnTouchListener {

    public final DrawingFragment screen;

    public ViewTouchListener(DrawingFragment origin) {
        this.screen = origin;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.screen.drawingView.handleTouch(event);
    }
}
