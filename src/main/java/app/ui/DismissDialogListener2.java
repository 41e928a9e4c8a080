package app.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Listener for dismissing a dialog when a button is clicked.
 */
public class DismissDialogListener2 implements View.OnClickListener {

    /**
     * The dialog instance to be dismissed.
     */
    public final Dialog dialog;

    /**
     * Constructor for creating a listener with the given dialog instance.
     *
     * @param paymentFragment The PaymentFragment instance.
     * @param dialog          The dialog to be dismissed.
     */
    public DismissDialogListener2(PaymentFragment paymentFragment, Dialog dialog) {
        // Only the dialog is kept. The PaymentFragment argument is ignored, so this listener holds
        // no reference to that fragment.
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismiss the dialog when the button is clicked.
        dialog.dismiss();
    }
}
