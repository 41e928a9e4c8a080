/*
 * Passes a click to the fragment's listener as onError(16, 0, ""), the same call
 * PaymentUrlCallback makes when a reply has no URL. With no listener, nothing happens.
 */
package app.ui;

import android.view.View;

import app.callback.ErrorCallback;

public class PaymentOptionClickListener implements View.OnClickListener {
    public final SubscribedPackagesFragment fragment;

    public PaymentOptionClickListener(SubscribedPackagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ErrorCallback listener = fragment.listener;
        if (listener != null) {
            listener.onError(16, 0, "");
        }
    }
}
