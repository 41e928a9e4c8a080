/*
 * Click handler that calls owner.listener.onThemeSelected(2); listener must be non-null when the
 * button is clicked.
 */
package app.ui;

import android.view.View;

public class VariantButtonClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public VariantButtonClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
         owner.listener.onThemeSelected(2);
    }
}
