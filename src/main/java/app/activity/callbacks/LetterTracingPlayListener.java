/*
 * Starts the current letter on click by delegating entirely to the activity's setupLetter method;
 * it keeps no state of its own.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity;

public class LetterTracingPlayListener implements View.OnClickListener {
    public final LetterTracingActivity activity;

    public LetterTracingPlayListener(LetterTracingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setupLetter();
    }
}
