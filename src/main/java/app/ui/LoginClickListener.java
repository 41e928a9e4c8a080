/*
 * Forwards a click to the fragment's presenter as an onError call with code 9 and the tag
 * fromLogin. With no presenter set, the click does nothing.
 */
package app.ui;

import android.view.View;

import app.callback.ErrorCallback;

public class LoginClickListener implements View.OnClickListener {
    public final ChildRegistrationFragment fragment;

    public LoginClickListener(ChildRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ErrorCallback listener = fragment.presenter;
        if (listener != null) {
            String tag = "fromLogin";
            listener.onError(9, 0, tag);
        }
    }
}
