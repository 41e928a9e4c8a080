/*
 * Feeds each touch to a GestureDetector, and logs the end of a gesture when the detector did not
 * consume the event.
 */
package app.activity.callbacks;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renlabex.j_activity.MediaPlayNotificationActivity;

public class MediaPlayGestureTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public MediaPlayGestureTouchListener(MediaPlayNotificationActivity activity,
                                         GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.gestureDetector.onTouchEvent(event)) {
            // Masking with 255 (ACTION_MASK) drops the pointer index bits, so multi-touch events
            // still match the plain action constants.
            switch (event.getAction() & 255) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    Log.d("ToonBox", "MediaPlayActivity endGesture");
                    break;
            }
        }
        // Always returns true, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
