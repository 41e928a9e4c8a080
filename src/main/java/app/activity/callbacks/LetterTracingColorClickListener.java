/*
 * Click handler that sets LetterTracingActivity2's highlight color to a fixed value, different
 * from the blue listener's, and then collapses the expandable layout.
 */
package app.activity.callbacks;

import android.graphics.Color;
import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity2;

public class LetterTracingColorClickListener implements View.OnClickListener {
    public final LetterTracingActivity2 letterTracingActivity;

    public LetterTracingColorClickListener(LetterTracingActivity2 activity) {
        this.letterTracingActivity = activity;
    }

    @Override
    public void onClick(View view) {
        letterTracingActivity.highlightColor = Color.parseColor("#FB685C");
        letterTracingActivity.expandableLayout.collapse();
    }
}
