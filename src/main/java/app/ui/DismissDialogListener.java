/*
 * Closes the given dialog when its button is clicked.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The fragment argument is not kept; only the dialog is stored.
     */
    public DismissDialogListener(OfferPageFragment offerPageFragment, Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
