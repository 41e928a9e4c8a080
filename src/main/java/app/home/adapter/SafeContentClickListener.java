/*
 * Forwards a tap on a SafeContentAdapter thumbnail to the adapter's ContentCallback with position,
 * id, type, item and list. An exception such as a null listener is logged under mKiddo instead of
 * propagating.
 */
package app.home.adapter;

import android.util.Log;
import android.view.View;

public class SafeContentClickListener implements View.OnClickListener {
    public final SafeContentAdapter adapter;
    public final int position;
    public SafeContentClickListener(SafeContentAdapter adapter, int position)
    {
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        try {
            adapter.listener.onContentSelected(position, adapter.contents.get(position).getContentId(), adapter.contents.get(position).getContentType(), adapter.contents.get(position), adapter.contents);
        }
        catch (Exception e)
        {
            Log.d("mKiddo",e.toString());
        }
    }
}
