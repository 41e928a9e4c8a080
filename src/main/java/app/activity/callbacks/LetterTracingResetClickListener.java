/*
 * Calls loadLetter on the activity and then hides its success layout; the layout is hidden only
 * after loadLetter returns without throwing.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity2;

public class LetterTracingResetClickListener implements View.OnClickListener {
    public final LetterTracingActivity2 activity;

    public LetterTracingResetClickListener(LetterTracingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadLetter();
        activity.successLayout.setVisibility(View.GONE);
    }
}
