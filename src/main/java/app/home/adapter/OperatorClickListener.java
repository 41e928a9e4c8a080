/*
 * On tap, reports the operator at the captured position to the PaymentCallback if one is set, then
 * marks that position as selected.
 */
package app.home.adapter;

import android.view.View;

public class OperatorClickListener implements View.OnClickListener {
    public final BillingOperatorAdapter adapter;
    public final int position;
    public OperatorClickListener(BillingOperatorAdapter adapter, int position)
    {
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        if(adapter.listener!=null)
        {
            adapter.listener.onOperatorSelected(position,adapter.operators.get(position));
        }
        adapter.selectedIndex=position;
        // A full redraw is needed because both the old and the new selected rows change view type.
        adapter.notifyDataSetChanged();
    }
}
