/*
 * Opens or closes the settings fragment's expandable layout on each click, reading the field at
 * click time.
 */
package app.ui;

import android.view.View;

public class ToggleOnClickListener implements View.OnClickListener {

    public final SettingsFragment parent;

    public ToggleOnClickListener(SettingsFragment fragment) {
        parent = fragment;
    }

    @Override
    public void onClick(View v) {
        parent.expandableLayout.toggle();
    }
}
