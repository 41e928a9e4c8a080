/*
 * Promo code submit handler. It hides the keyboard, then sends the entered code to
 * requestApplyPromoCode only if the field's text is non-null and non-empty.
 */
package app.ui;

import android.view.View;

import app.download.AppUtils;

public class InputSubmitListener implements View.OnClickListener {
    public final PaymentFragment fragment;

    public InputSubmitListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(
                fragment.activity,
                fragment.requireView()
        );
        // isEmpty does not trim, so a code made only of spaces is still sent.
        if (fragment.promoCodeInput.getText() != null && !fragment.promoCodeInput.getText().toString().isEmpty()) {
            fragment.requestApplyPromoCode(fragment.promoCodeInput.getText().toString());
        }
    }
}
