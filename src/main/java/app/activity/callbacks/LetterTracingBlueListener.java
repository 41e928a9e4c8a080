/*
 * Sets a fixed highlight colour for letter tracing on click, storing it in the activity's
 * highlightColor and then collapsing the activity's expandable layout.
 */
package app.activity.callbacks;

import android.graphics.Color;
import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity;

public class LetterTracingBlueListener implements View.OnClickListener {
    public final LetterTracingActivity activity;

    public LetterTracingBlueListener(LetterTracingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highlightColor = Color.parseColor("#4960A5");
        activity.expandableLayout.collapse();
    }
}
