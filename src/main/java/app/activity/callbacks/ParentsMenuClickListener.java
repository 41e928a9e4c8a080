/*
 * Click listener that returns the parents screen to its home fragment and then resets menu state,
 * in that order.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.ParentsActivity;

public class ParentsMenuClickListener implements View.OnClickListener {
    public final ParentsActivity activity;

    public ParentsMenuClickListener(ParentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadHomeFragment();
        activity.resetMenuState();
    }
}
