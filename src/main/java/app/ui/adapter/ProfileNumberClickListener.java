/*
 * Lets a tap choose a profile number only if it does not exceed the adapter's maxProfileNumber. An
 * allowed tap tells the PaymentCallback, moves selectedIndex and rebinds the whole list so the
 * tint follows the new choice.
 */
package app.ui.adapter;

import android.view.View;

public class ProfileNumberClickListener implements View.OnClickListener {

    public final ProfileNumberAdapter adapter;
    public final int position;

    public ProfileNumberClickListener(ProfileNumberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // profile numbers above the available maximum cannot be chosen
        if (adapter.profileNumbers.get(position).getProfileNumber() > adapter.maxProfileNumber) {
        } else {
            // The callback runs before selectedIndex changes, so while it runs the adapter still
            // holds the previous selection.
            if (adapter.listener != null)
                adapter.listener.onProfileNumberSet(position, adapter.profileNumbers.get(position));
            adapter.selectedIndex = position;
            // notifyDataSetChanged rebinds every row, which moves the tint and re-runs
            // getItemViewType with the new index.
            adapter.notifyDataSetChanged();
        }
    }
}
