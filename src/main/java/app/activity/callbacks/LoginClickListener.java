/*
 * Click listener that calls resetToPhoneInput on the login activity; all other behaviour lives in
 * that method.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetToPhoneInput();
    }
}
