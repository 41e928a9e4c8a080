/*
 * Listener for payment steps, each tied to a list position: adding or updating a validity, picking
 * a billing operator, or setting a profile number.
 */
package app.callback;

import com.renlabex.v2_mkiddo.model.payment_models.BillingOperator;
import com.renlabex.v2_mkiddo.model.payment_models.ProfileNumberModel;
import com.renlabex.v2_mkiddo.model.payment_models.ValidityModel;

public interface PaymentCallback {
    void onValidityAdded(int position, ValidityModel validityModel);
    void onOperatorSelected(int position, BillingOperator billingOperator);
    void onValidityUpdated(int position, ValidityModel validityModel);
    void onProfileNumberSet(int position,ProfileNumberModel profileNumberModel);
}
