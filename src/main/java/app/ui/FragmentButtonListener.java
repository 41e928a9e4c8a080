/*
 * On a click, logs the event and reports code 17 to the host's tracker.
 */
package app.ui;

import android.util.Log;
import android.view.View;

public class FragmentButtonListener implements View.OnClickListener {

    public final FragmentController host;

    public FragmentButtonListener(FragmentController host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Log.d("mKiddo","onFragmentButtonClicked");
        // No report is made while the host's tracker is null.
        if (this.host.tracker != null) this.host.tracker.onError(17, 0, "");
    }
}
