package app.ui;

import android.view.View;

import app.callback.SyncCallback;

/**
 * OnClickListener that resets the owner's listener.
 */
public class DialogDismissClickListener implements View.OnClickListener {

    public final DropLetterFragment owner;

    public DialogDismissClickListener(DropLetterFragment owner) {
        this.owner = owner;
    }

    /**
     * Calls {@link SyncCallback#reset()} on the owner's listener, if one is set.
     */
    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing. This listener itself never dismisses a
        // dialog.
        if (owner.fragmentListener != null) {
            owner.fragmentListener.reset();
        }
    }
}
