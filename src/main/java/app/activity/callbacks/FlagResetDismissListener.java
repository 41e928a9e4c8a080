package app.activity.callbacks;

import android.content.DialogInterface;

public final class FlagResetDismissListener implements DialogInterface.OnDismissListener {
    public final ResolutionClickListener owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Clears isActive on the owner's activity whenever the dialog closes.
        this.owner.activity.isActive = false;
    }

    public FlagResetDismissListener(ResolutionClickListener owner) {
        this.owner = owner;
    }

}
