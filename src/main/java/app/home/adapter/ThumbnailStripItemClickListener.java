/*
 * Reports a thumbnail tap to the adapter's callback with the position fixed at bind time, that
 * item's content id and type, the item itself and the whole list, with no null check on the
 * callback.
 */
package app.home.adapter;

import android.view.View;

public class ThumbnailStripItemClickListener implements View.OnClickListener {

    public final ThumbnailStripAdapter adapter;
    public final int position;

    public ThumbnailStripItemClickListener(ThumbnailStripAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onContentSelected(position, adapter.contents.get(position).getContentId(), adapter.contents.get(position).getContentType(), adapter.contents.get(position), adapter.contents);
    }
}
