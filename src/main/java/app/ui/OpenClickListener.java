/*
 * Calls the payment fragment's goBack method on each click. The host is fixed at construction, and
 * the listener keeps no other state.
 */
package app.ui;

import android.view.View;

    public class OpenClickListener implements View.OnClickListener {
        public final PaymentFragment host;

        public OpenClickListener(PaymentFragment host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            PaymentFragment host = this.host;
            int initialIndex = PaymentFragment.INITIAL_INDEX;
            host.goBack();
        }
    }
