/*
 * Passes a click on to the owning SubscribedPackagesFragment's listener as onError(17, 0, "");
 * when that listener is null the click does nothing.
 */
package app.ui;

import android.view.View;

import app.callback.ErrorCallback;

public class EventClickListener2 implements View.OnClickListener {

    public final SubscribedPackagesFragment owner;

    public EventClickListener2(SubscribedPackagesFragment v) {
        this.owner = v;
    }

    @Override
    public void onClick(View v) {
        ErrorCallback listener = owner.listener;
        if (listener != null) {
            listener.onError(17, 0, "");
        }
    }
}
