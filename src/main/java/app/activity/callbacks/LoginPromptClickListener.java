/*
 * Click listener that, only while the activity's isActive flag is set, builds an InternetCheckTask
 * with a LoginConnectionCallback wrapping this listener.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.LoginActivity;

import app.api.ApiUtils.InternetCheckTask;

public class LoginPromptClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginPromptClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.isActive){
            new InternetCheckTask(new LoginConnectionCallback(this));
        }
    }
}
