package app.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class ChildFormTouchListener implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Keep the parent from intercepting touch events.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Forward the event to the view itself.
        view.onTouchEvent(motionEvent);
        // Returning true consumes the event, so normal dispatch does not call onTouchEvent a
        // second time.
        return true;
    }
}
