/*
 * Forwards a tap on a PromoContentAdapter thumbnail to the adapter's ContentCallback with
 * position, id, type, item and list. Any exception, such as a null listener or a position past the
 * list's end, is only logged.
 */
package app.home.adapter;

import android.util.Log;
import android.view.View;

public class PromoContentClickListener implements View.OnClickListener {
    public final PromoContentAdapter adapter;
    public final int position;
    public PromoContentClickListener(PromoContentAdapter adapter, int position)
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
