/*
 * Click handler that finishes LetterTracingActivity2 and so closes the screen; nothing is saved
 * here before finish is called.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity2;

public class LetterTracingCloseClickListener implements View.OnClickListener {
    public final LetterTracingActivity2 letterTracingActivity;

    public LetterTracingCloseClickListener(LetterTracingActivity2 activity) {
        this.letterTracingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        letterTracingActivity.finish();
    }
}
