/*
 * Stores the tapped position as the AvatarAdapter's selectedIndex. If a listener is set, it
 * reports that position along with the adapter's current selectedAvatarKey. The adapter is not
 * rebound.
 */
package app.ui.adapter;

import android.view.View;

public class SelectionClickListener implements View.OnClickListener {
    public final AvatarAdapter adapter;
    public final int position;

    public SelectionClickListener(AvatarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex=position;

        if (adapter.listener != null) {
            adapter.listener.onNameChanged(position,adapter.selectedAvatarKey);
        }
    }
}
