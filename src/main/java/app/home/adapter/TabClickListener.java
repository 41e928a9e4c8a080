/*
 * On tap, stores the position as the adapter's selection, logs it and, if a ChildCallback is set,
 * tells it which tab was chosen; nothing here triggers a redraw.
 */
package app.home.adapter;

import android.util.Log;
import android.view.View;

public class TabClickListener implements View.OnClickListener {
    public final TabAdapter adapter;
    public final int position;
    public TabClickListener(TabAdapter adapter, int position)
    {
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        adapter.selectedPosition=position;
        Log.v("zzz","  clicked position "+position);
        if(adapter.listener != null)
            adapter.listener.onSelected(position);
    }
}
