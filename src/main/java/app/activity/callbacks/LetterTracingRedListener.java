/*
 * On click, stores a fixed highlight colour in the letter tracing activity's highlightColor and
 * collapses its expandable layout, just as the other colour listeners do.
 */
package app.activity.callbacks;

import android.graphics.Color;
import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity;

public class LetterTracingRedListener implements View.OnClickListener {
    public final LetterTracingActivity activity;

    public LetterTracingRedListener(LetterTracingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highlightColor = Color.parseColor("#FB685C");
        activity.expandableLayout.collapse();
    }
}
