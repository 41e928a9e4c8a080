/*
 * Handles a tap on a watch-history cell. Positions past the end of the list, which are padding
 * cells, are ignored. Real ones reach onNameChanged with the position and the fixed name
 * "WatchHistoryRecyclerAdapter" when a callback is set.
 */
package app.ui.adapter;

import android.view.View;

public class WatchHistoryClickListener implements View.OnClickListener {
    public final WatchHistoryAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        if (position < adapter.items.size()) {
            if (adapter.listener != null) {
                adapter.listener.onNameChanged(position, "WatchHistoryRecyclerAdapter");
            }
        }
    }

    public WatchHistoryClickListener(WatchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
