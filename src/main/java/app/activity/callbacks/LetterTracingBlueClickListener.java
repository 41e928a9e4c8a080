/*
 * Click handler that sets LetterTracingActivity2's highlight color to one fixed value and then
 * collapses the activity's expandable layout once the choice is made.
 */
package app.activity.callbacks;

import android.graphics.Color;
import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity2;

public class LetterTracingBlueClickListener implements View.OnClickListener {
    public final LetterTracingActivity2 letterTracingActivity;

    public LetterTracingBlueClickListener(LetterTracingActivity2 activity) {
        this.letterTracingActivity = activity;
    }

    @Override
    public void onClick(View view) {
        letterTracingActivity.highlightColor = Color.parseColor("#4960A5");
        letterTracingActivity.expandableLayout.collapse();
    }
}
