/*
 * Reports a tapped theme's position to the adapter's ChildCallback through onSelected, and does
 * nothing when no callback is set.
 */
package app.ui.adapter;

import android.view.View;

public class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onSelected(position);
        }
    }

    public ThemeClickListener(ThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
