/*
 * Handles a close-button tap by passing the first item of the list to onContentAdded, only when a
 * callback is set and that item has a block id.
 */
package app.home.adapter;

import android.view.View;

public class SingleMediumHeaderClickListener implements View.OnClickListener {

    public final SingleMediumAdapter adapter;

    public SingleMediumHeaderClickListener(SingleMediumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Reads index 0 before any size check, so the list must not be empty.
        if (adapter.listener != null && adapter.contents.get(0).getBlockId() != null) {
            adapter.listener.onContentAdded(adapter.contents.get(0));
        }
    }
}
