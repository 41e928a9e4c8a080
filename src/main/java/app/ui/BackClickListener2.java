/*
 * Click handler that forwards a tap to the owning fragment's activity back-press handling, and
 * logs any exception instead of letting it propagate.
 */
package app.ui;

import android.util.Log;
import android.view.View;

public class BackClickListener2 implements View.OnClickListener {
    public final CanvasFragment owner;

    public BackClickListener2(CanvasFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.activity.onBackPressed();
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
    }
}
