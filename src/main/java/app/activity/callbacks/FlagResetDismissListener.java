package app.activity.callbacks;

import android.content.DialogInterface;

public final class FlagResetDismissListener implements DialogInterface.OnDismissListener {
    public final ResolutionClickListener owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Clears isPlaying on the owner's activity whenever the dialog closes.
        this.owner.activity.isPlaying = false;
    }

    public FlagResetDismissListener(ResolutionClickListener owner) {
        this.owner = owner;
    }

}
