/*
 * Dismisses the dialog it was built with on click; the activity argument given to the constructor
 * is not kept.
 */
package app.activity.callbacks;

import android.app.Dialog;
import android.view.View;

import com.renlabex.j_activity.PaymentActivity;

public class PaymentDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public PaymentDismissListener(PaymentActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
