/*
 * Passes every touch on the view to the canvas fragment's drawingView and returns its onTouchEvent
 * result; true marks the event as consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

    public class TouchForwardListener implements View.OnTouchListener {
        public final CanvasFragment host;

        public TouchForwardListener(CanvasFragment host) {
            this.host = host;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return host.drawingView.onTouchEvent(event);
        }
    }
