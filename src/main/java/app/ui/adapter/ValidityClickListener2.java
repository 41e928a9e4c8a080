/*
 * Handles a tap on a validity cell. For a real option it passes the position and model to
 * onValidityAdded when a callback exists, then records the position as selected and rebinds all
 * cells so the highlight moves.
 */
package app.ui.adapter;

import android.view.View;

public class ValidityClickListener2 implements View.OnClickListener {
    public final ValidityAdapter2 adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        // placeholder cells past the end of the list are not selectable
        if (position < adapter.validities.size()) {
            if (adapter.listener != null) {
                adapter.listener.onValidityAdded(position, adapter.validities.get(position));
            }
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

    public ValidityClickListener2(ValidityAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
