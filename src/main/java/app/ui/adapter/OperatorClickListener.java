/*
 * Acts on a tapped billing operator only if it appears in the adapter's selectedOperators. It then
 * reports the position and operator to the PaymentCallback if one is set, moves the selection and
 * rebinds every row. Taps on other operators do nothing.
 */
package app.ui.adapter;

import android.view.View;

public class OperatorClickListener implements View.OnClickListener {
    public final BillingOperatorAdapter adapter;
    public final int position;

    public OperatorClickListener(BillingOperatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.isOperatorSelected(position))
        {
            if (adapter.listener != null) {
                adapter.listener.onOperatorSelected(position,adapter.operators.get(position));
            }
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
