/*
 * On click, flips the activity's expandable layout between expanded and collapsed, and leaves the
 * highlight colour unchanged.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity2;

public class LetterTracingToggleClickListener implements View.OnClickListener {
    public final LetterTracingActivity2 activity;

    public LetterTracingToggleClickListener(LetterTracingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.expandableLayout.toggle();
    }
}
