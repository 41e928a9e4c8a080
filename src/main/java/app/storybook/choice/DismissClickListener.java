package app.storybook.choice;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final TrackSelectionDialog owner;

    public DismissClickListener(TrackSelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Dismisses as the positive button does, but without applying any choices.
        owner.dismiss();
    }
}
