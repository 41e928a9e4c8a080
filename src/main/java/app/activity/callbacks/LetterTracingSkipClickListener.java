/*
 * Click listener that forwards to the static LetterTracingActivity2.selectNextLetter, passing the
 * activity it was built with; it holds no state of its own.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity2;

public class LetterTracingSkipClickListener implements View.OnClickListener {
    public final LetterTracingActivity2 activity;

    public LetterTracingSkipClickListener(LetterTracingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LetterTracingActivity2.selectNextLetter(activity);
    }
}
