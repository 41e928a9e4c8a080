/*
 * Passes each touch on the player view to a gesture detector first. When the detector does not
 * consume it, the end of a gesture is logged on up, cancel or outside actions.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renlabex.j_activity.MediaPlayActivity;

public class MediaPlayTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public MediaPlayTouchListener(MediaPlayActivity activity, GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        // Get the action that was done on this touch event
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP: {
                Log.d("mKiddo", "MediaPlayActivity endGesture");
            }
            break;
        }
        // Returning true in every case keeps this view receiving the rest of the touch stream.
        return true;
    }
}
