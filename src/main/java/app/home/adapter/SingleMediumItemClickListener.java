/*
 * Reports a medium-card tap to the adapter's callback with the position fixed at bind time, that
 * item's content id and type, the item itself and the whole list.
 */
package app.home.adapter;

import android.view.View;

public class SingleMediumItemClickListener implements View.OnClickListener {

    public final SingleMediumAdapter adapter;
    public final int position;

    public SingleMediumItemClickListener(SingleMediumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onContentSelected(position, adapter.contents.get(position).getContentId(), adapter.contents.get(position).getContentType(), adapter.contents.get(position), adapter.contents);
    }
}
