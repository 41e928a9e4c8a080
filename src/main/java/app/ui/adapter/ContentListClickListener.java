/*
 * Handles a card tap by passing the bound position and the adapter's whole item list to the
 * callback's onContentsLoaded, and does nothing when no callback is set.
 */
package app.ui.adapter;

import android.view.View;

public class ContentListClickListener implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onContentsLoaded(position, adapter.items);
        }
    }

    public ContentListClickListener(ContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
