package app.ui;

import android.util.Log;
import android.view.View;

public class UpdateClickListener implements View.OnClickListener {
    public final AboutFragment owner;

    public UpdateClickListener(AboutFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Each tap builds a new VersionCheckTask, and requireActivity throws if the fragment is detached.
     */
    @Override
    public void onClick(View view) {
        Log.d("mKiddo", "Update button clicked");
        AboutFragment fragment = this.owner;
        fragment.new VersionCheckTask(fragment.requireActivity()).execute();
    }
}
