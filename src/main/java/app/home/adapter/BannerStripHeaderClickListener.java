/*
 * Handles a tap on a strip's close button by passing the strip's first item to onContentAdded,
 * only when a callback is set and that item has a block id.
 */
package app.home.adapter;

import android.view.View;

public class BannerStripHeaderClickListener implements View.OnClickListener {

    public final BannerStripAdapter adapter;

    public BannerStripHeaderClickListener(BannerStripAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Index 0 is read with no size check, so the adapter's list must not be empty when this
        // runs.
        if (adapter.listener != null && adapter.contents.get(0).getBlockId() != null) {
            adapter.listener.onContentAdded(adapter.contents.get(0));
        }
    }
}
