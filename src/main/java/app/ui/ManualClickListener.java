package app.ui;

import android.util.Log;
import android.view.View;

public class ManualClickListener implements View.OnClickListener {

    public final FragmentController host;

    public ManualClickListener(FragmentController host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Log.d("mKiddo","onFragmentButtonClicked");
        // Code 10 opens the guideline (FAQ) page; with no tracker set, a click only logs.
        if (this.host.tracker != null) this.host.tracker.onError(10, 0, "");
    }
}
