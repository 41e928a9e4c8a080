/*
 * On click, sets the activity's highlight colour to a fixed value and collapses the expandable
 * layout; this listener only ever collapses it.
 */
package app.activity.callbacks;

import android.graphics.Color;
import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity2;

public class LetterTracingExpandClickListener implements View.OnClickListener {
    public final LetterTracingActivity2 activity;

    public LetterTracingExpandClickListener(LetterTracingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.highlightColor = Color.parseColor("#FFD064");
        this.activity.expandableLayout.collapse();
    }
}
