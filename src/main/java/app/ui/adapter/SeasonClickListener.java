/*
 * Marks the tapped season as the adapter's selectedIndex, logs the position through StringHelper,
 * and passes the position to the ContentListCallback's onRemoved when a callback is set. It makes
 * no notify call, so the button backgrounds are not rebound here.
 */
package app.ui.adapter;

import android.view.View;

import app.util.StringHelper;

public class SeasonClickListener implements View.OnClickListener {

    public final SeasonAdapter adapter;
    public final int position;

    public SeasonClickListener(SeasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        StringHelper.logDebugAppendInt(StringHelper.newBuilder("  clicked position "), position, "zzz");
        if (adapter.listener != null) adapter.listener.onRemoved(position);
    }
}
