/*
 * Handles a close-button tap by passing the strip's first item to onContentAdded, only when a
 * callback is set and that item carries a block id.
 */
package app.home.adapter;

import android.view.View;

public class ThumbnailStripHeaderClickListener implements View.OnClickListener {

    public final ThumbnailStripAdapter adapter;

    public ThumbnailStripHeaderClickListener(ThumbnailStripAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Index 0 is read with no size check, so an empty list would throw.
        if (adapter.listener != null && adapter.contents.get(0).getBlockId() != null) {
            adapter.listener.onContentAdded(adapter.contents.get(0));
        }
    }
}
