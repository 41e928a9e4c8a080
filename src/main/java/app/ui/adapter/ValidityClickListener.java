/*
 * Handles a tap on a validity row. If the position is still inside the adapter's validities list,
 * it reports the position and its validity to the listener if one is set, moves selectedPosition
 * and rebinds every row.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

public class ValidityClickListener implements View.OnClickListener {
    public final ValidityAdapter adapter;
    public final int position;

    public ValidityClickListener(ValidityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The position was captured when the row was bound, so the list may have shrunk since
        // then. For example, a position of 3 with only 3 validities does nothing.
        if (position < adapter.validities.size()) {
            if (adapter.listener != null) {
                adapter.listener.onValidityUpdated(position,adapter.validities.get(position));
            }
            adapter.selectedPosition = position;

            adapter.notifyDataSetChanged();

            Log.d("temp","\nvalidityModelList " + adapter.validities.toString());
        }
    }
}
