/*
 * Runnable that applies a promo code later. The code is captured at construction and passed to the
 * owner's requestApplyPromoCode when the runnable runs.
 */
package app.ui;

public class SetStringTask implements Runnable {
    public final PaymentFragment owner;
    public final String value;

    public SetStringTask(PaymentFragment owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        PaymentFragment fragment = this.owner;
        fragment.requestApplyPromoCode(value);
    }
}
