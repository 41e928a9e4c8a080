/*
 * Click listener that only dismisses the dialog it was built with; the activity argument is
 * accepted but not kept.
 */
package app.activity.callbacks;

import android.app.Dialog;
import android.view.View;

import com.renlabex.j_activity.PaymentActivity;

public class DialogDismissListener implements View.OnClickListener{
    public final Dialog dialog;

    public DialogDismissListener(PaymentActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
