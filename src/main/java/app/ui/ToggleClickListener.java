/*
 * Click listener that toggles AboutFragment's expandableLayout, so one view both opens and closes
 * it.
 */
package app.ui;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final AboutFragment owner;

    public ToggleClickListener(AboutFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.expandableLayout.toggle();
    }
}
