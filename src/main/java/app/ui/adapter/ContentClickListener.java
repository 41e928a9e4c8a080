/*
 * Handles a play-button tap by passing the bound position and the adapter's item at that position
 * to the callback's onContentChanged, and does nothing when no callback is set.
 */
package app.ui.adapter;

import android.view.View;

public class ContentClickListener implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onContentChanged(position, adapter.items.get(position));
        }
    }

    public ContentClickListener(ContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
