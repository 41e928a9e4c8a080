/*
 * Toggles the expansion of a MixRowAdapter row. When the row's first item has the
 * expandable_grid_view sub-block orientation, it also fills the holder's firstGrid with a two-row
 * horizontal grid of that row's items.
 */
package app.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SubBlockExpandListener implements View.OnClickListener{
    public final MixRowAdapter adapter;
    public final MixRowAdapter.MixRowViewHolder holder;
    public final int position;

    public SubBlockExpandListener(MixRowAdapter adapter, MixRowAdapter.MixRowViewHolder holder, int position)
    {
        this.adapter=adapter;
        this.holder=holder;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        adapter.toggleExpansion(holder);
        // Only the first item's orientation is checked, and the grid adapter is rebuilt on every
        // click, collapsing clicks included.
        if(adapter.rowContents.get(position).get(0).getSubBlockOrientation().equals("expandable_grid_view")) {
            GridLayoutManager g = new GridLayoutManager(adapter.context, 2);
            g.setOrientation(RecyclerView.HORIZONTAL);
            holder.firstGrid.setLayoutManager(g);
            holder.firstGrid.setAdapter(new SafeContentAdapter(adapter.context, adapter.rowContents.get(position),-1, adapter.listener));
            holder.firstGrid.setNestedScrollingEnabled(true);
        }
    }

}
