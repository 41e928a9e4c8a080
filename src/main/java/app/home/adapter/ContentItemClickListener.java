/*
 * Forwards a tap on a ContentGridAdapter thumbnail to the adapter's ContentCallback with the
 * position captured at bind time, that item's id and type, the item and the full list.
 */
package app.home.adapter;

import android.view.View;

public class ContentItemClickListener implements View.OnClickListener {
    public final ContentGridAdapter adapter;
    public final int position;
    public ContentItemClickListener(ContentGridAdapter adapter, int position)
    {
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        adapter.listener.onContentSelected(position, adapter.contents.get(position).getContentId(),adapter.contents.get(position).getContentType(), adapter.contents.get(position),adapter.contents);
    }
}
