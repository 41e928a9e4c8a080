/*
 * Reports a tile tap to the adapter's callback with the position fixed at bind time, that item's
 * content id and type, the item itself and the whole list.
 */
package app.home.adapter;

import android.view.View;

public class ThumbnailListClickListener implements View.OnClickListener {

    public final ThumbnailListAdapter adapter;
    public final int position;

    public ThumbnailListClickListener(ThumbnailListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onContentSelected(position, adapter.contents.get(position).getContentId(), adapter.contents.get(position).getContentType(), adapter.contents.get(position), adapter.contents);
    }
}
