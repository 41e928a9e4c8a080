package app.storybook.choice;

import android.content.DialogInterface;
import android.view.View;

/**
 * Click handler for the positive button.
 */
public final class PositiveClickListener implements View.OnClickListener {

    public final TrackSelectionDialog owner;

    public PositiveClickListener(TrackSelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        TrackSelectionDialog owner = this.owner;
        // Choices are applied through the positive path before the dialog is dismissed.
        owner.clickListener.onClick(owner.getDialog(), DialogInterface.BUTTON_POSITIVE);
        owner.dismiss();
    }
}
