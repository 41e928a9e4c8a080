/*
 * Flips an FAQ row. The arrow rotation is chosen from the state before toggling, 180 degrees when
 * opening and 0 when closing, and then the expandable layout toggles.
 */
package app.ui.adapter;

import android.view.View;

public class FaqToggleClickListener implements View.OnClickListener {
    public final FaqAdapter.FaqViewHolder holder;

    @Override
    public void onClick(View view) {
        if (holder.expandableLayout.isExpanded()) {
            holder.arrowView.setRotation(0);
        } else {
            holder.arrowView.setRotation(180);
        }
        holder.expandableLayout.toggle();
    }

    public FaqToggleClickListener(FaqAdapter adapter, FaqAdapter.FaqViewHolder holder) {
        this.holder = holder;
    }
}
