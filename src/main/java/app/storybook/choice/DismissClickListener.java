package app.storybook.choice;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final TrackSelectionDialog owner;

    public DismissClickListener(TrackSelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Same update as the positive button, but without applying any choices.
        owner.updateDialog(false, false);
    }
}
