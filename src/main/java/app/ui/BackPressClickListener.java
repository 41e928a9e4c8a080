/*
 * Sends a click to the owner fragment's activity as a back press, and logs any exception instead
 * of letting it propagate.
 */
package app.ui;

import android.util.Log;
import android.view.View;

public class BackPressClickListener implements View.OnClickListener {
    public final DrawingFragment owner;

    public BackPressClickListener(DrawingFragment drawingFragment) {
        this.owner = drawingFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            this.owner.activity.onBackPressed();
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
    }
}
