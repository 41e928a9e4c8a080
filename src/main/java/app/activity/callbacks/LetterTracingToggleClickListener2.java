/*
 * Click listener that toggles the activity's expandable layout, so each click flips its state and
 * two clicks restore the original.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity;

public class LetterTracingToggleClickListener2 implements View.OnClickListener {
    public final LetterTracingActivity activity;

    public LetterTracingToggleClickListener2(LetterTracingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.expandableLayout.toggle();
    }
}
