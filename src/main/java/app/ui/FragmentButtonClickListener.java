/*
 * Click handler that logs and, when owner.tracker is set, calls its onError with 12, 0 and an
 * empty string.
 */
package app.ui;

import android.util.Log;
import android.view.View;

public class FragmentButtonClickListener implements View.OnClickListener {
    public final FragmentController owner;

    public FragmentButtonClickListener(FragmentController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Log.d("LearnApp", "onFragmentButtonClicked");
         if(owner.tracker!= null)owner.tracker.onError(12, 0, "");
    }
}
