/*
 * Purchase button handler for PaymentFragment. It hides the keyboard, then requires a billing
 * operator and a child-profile count before it starts an InternetCheckTask whose result goes to
 * BillingCheckCallback.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;

public class PurchaseClickListener implements View.OnClickListener {

    public final PaymentFragment owner;

    public PurchaseClickListener(PaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(owner.activity, owner.getView());
        // A value of -1 in either adapter means nothing is selected. The operator is checked
        // first, so with neither chosen only the operator toast appears.
        if (owner.operatorAdapter.selectedPosition != -1) {
            if (owner.profileAdapter.selectedIndex != -1) {
                new InternetCheckTask(new BillingCheckCallback(this));
            } else {
                Toast.makeText(owner.activity, "Please select number of child profile", Toast.LENGTH_SHORT).show();
            }

            return;
        }

        Toast.makeText(owner.activity, "Please billing operator", Toast.LENGTH_SHORT).show();
    }

}
