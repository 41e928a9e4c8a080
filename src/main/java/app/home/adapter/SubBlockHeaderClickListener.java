/*
 * On tap, toggles the expansion of the MixRowAdapter row this holder shows, without rebuilding its
 * contents.
 */
package app.home.adapter;

import android.view.View;

public class SubBlockHeaderClickListener implements View.OnClickListener{
    public final MixRowAdapter adapter;
    public final MixRowAdapter.MixRowViewHolder holder;

    public SubBlockHeaderClickListener(MixRowAdapter adapter, MixRowAdapter.MixRowViewHolder holder)
    {
        this.adapter=adapter;
        this.holder=holder;
    }
    @Override
    public void onClick(View view) {
        adapter.toggleExpansion(holder);
    }

}
