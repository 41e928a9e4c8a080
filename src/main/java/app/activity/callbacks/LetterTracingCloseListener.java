/*
 * Closes the letter tracing screen on click by finishing the activity, which returns to the screen
 * below it in the back stack.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity;

public class LetterTracingCloseListener implements View.OnClickListener {
    public final LetterTracingActivity activity;

    public LetterTracingCloseListener(LetterTracingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
