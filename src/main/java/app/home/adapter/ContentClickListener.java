/*
 * Forwards a tap on a ContentRowAdapter item to the adapter's ContentCallback, passing the
 * position captured at bind time, that item's id and type, the item itself and the whole list.
 */
package app.home.adapter;

import android.view.View;

public class ContentClickListener implements View.OnClickListener{
    public final ContentRowAdapter adapter;
    public final int position;
    public ContentClickListener(ContentRowAdapter adapter, int position)
    {
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        adapter.listener.onContentSelected(position, adapter.contents.get(position).getContentId(),adapter.contents.get(position).getContentType(), adapter.contents.get(position),adapter.contents);
    }
}
