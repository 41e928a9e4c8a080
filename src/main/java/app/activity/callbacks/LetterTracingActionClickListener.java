/*
 * Click handler that makes LetterTracingActivity2 load a letter through its loadLetter method; it
 * holds no state besides the activity.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity2;

public class LetterTracingActionClickListener implements View.OnClickListener {
    public final LetterTracingActivity2 letterTracingActivity;

    public LetterTracingActionClickListener(LetterTracingActivity2 activity) {
        this.letterTracingActivity = activity;
    }

    @Override
    public void onClick(View view) {
        letterTracingActivity.loadLetter();
    }
}
