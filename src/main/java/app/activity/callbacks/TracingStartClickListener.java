/*
 * Click listener that advances tracing through the activity's static goToNextLetter helper,
 * passing the activity it was built with.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity;

public class TracingStartClickListener implements View.OnClickListener {

    public final LetterTracingActivity activity;

    public TracingStartClickListener(LetterTracingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LetterTracingActivity.goToNextLetter(activity);
    }
}
