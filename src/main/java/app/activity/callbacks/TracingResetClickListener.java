/*
 * Resets the tracing screen: the activity rebuilds the current letter through setupLetter, then
 * the tracking layout is hidden.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity;

public class TracingResetClickListener implements View.OnClickListener {

    public final LetterTracingActivity activity;

    public TracingResetClickListener(LetterTracingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setupLetter();
        activity.trackingLayout.setVisibility(View.GONE);
    }
}
