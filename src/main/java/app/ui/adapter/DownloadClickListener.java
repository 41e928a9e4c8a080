/*
 * Handles a tap on a downloaded-video cell. Only positions backed by a real list item reach the
 * callback, which receives the position and the fixed name "DownloadedVideosRecyclerAdapter".
 */
package app.ui.adapter;

import android.view.View;

public class DownloadClickListener implements View.OnClickListener {
    public final DownloadedVideosAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        if (position < adapter.items.size()) {
            if (adapter.listener != null) {
                adapter.listener.onNameChanged(position, "DownloadedVideosRecyclerAdapter");
            }
        }
    }

    public DownloadClickListener(DownloadedVideosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
