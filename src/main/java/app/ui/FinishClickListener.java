/*
 * Click handler that finishes the activity hosting a SortItemFragment; an exception thrown while
 * finishing is logged under the mKiddo tag instead of propagating.
 */
package app.ui;

import android.util.Log;
import android.view.View;

public class FinishClickListener implements View.OnClickListener {

    public final SortItemFragment owner;

    public FinishClickListener(SortItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.activity.finish();
        } catch (Exception e) {
            Log.d("mKiddo", e.toString());
        }
    }
}
