/*
 * Writes a fixed highlight colour into the letter tracing activity on click and then collapses the
 * activity's expandable layout so the choice takes effect.
 */
package app.activity.callbacks;

import android.graphics.Color;
import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity;

public class LetterTracingYellowListener implements View.OnClickListener {
    public final LetterTracingActivity activity;

    public LetterTracingYellowListener(LetterTracingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highlightColor = Color.parseColor("#FFD064");
        activity.expandableLayout.collapse();
    }
}
