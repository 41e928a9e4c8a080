/*
 * Result handler for an internet check in PaymentFragment. When online it submits the promo code
 * typed into promoCodeInput; when offline it shows a short toast.
 */
package app.ui;

import android.widget.Toast;

import app.api.ApiUtils.InternetCheckTask;

public final class PromoCodeCheckCallback implements InternetCheckTask.InternetCheckCallback {
    public final PaymentFragment presenter;
    @Override
    public final void onResult(Boolean hasInternet) {
        PaymentFragment f=this.presenter;
        if (hasInternet) {
            // A null or empty field sends nothing and shows nothing, so an empty submit is
            // silently ignored.
            if (f.promoCodeInput.getText() != null && !f.promoCodeInput.getText().toString().isEmpty()) {
                f.requestApplyPromoCode(f.promoCodeInput.getText().toString());
            }
        } else {
            Toast.makeText(f.activity, "No internet connection found", Toast.LENGTH_SHORT).show();
        }
    }

    public PromoCodeCheckCallback(PaymentFragment presenter){this.presenter = presenter;}
}
