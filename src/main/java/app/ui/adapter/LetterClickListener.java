/*
 * Records the tapped position as the adapter's selection and reports it to the ChildCallback if
 * one is set. The adapter is not notified, so rows keep their current layouts until something else
 * rebinds them.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;

public class LetterClickListener implements View.OnClickListener {
    public final LetterAdapter adapter;
    public final int position;

    public LetterClickListener(LetterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        Log.v("zzz","  clicked position "+position);

        if (adapter.listener != null) {
            adapter.listener.onSelected(position);
        }
    }
}
