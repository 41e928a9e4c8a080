/*
 * Logs the user out by clearing the stored user record and the saved token, user id and phone
 * number, then opens the login screen and closes both the home activity and the dialog.
 */
package app.activity.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.j_activity.LoginActivity;

import app.download.AppUtils;

public class LogoutClickListener implements View.OnClickListener{

    public final HomeActivity activity;
    public final Dialog dialog;

    public LogoutClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so later reads in this process already miss the key.
        activity.getSharedPreferences("SHARED_PREFERENCE_USER", Context.MODE_PRIVATE)
                .edit()
                .remove("USER_INFORMATION")
                .apply();
        AppUtils.setAuthToken(activity, null);
        AppUtils.setUserId(activity, null);
        AppUtils.setPhoneNumber(activity, null);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Finishing home removes it from the back stack, so pressing back on the login screen does
        // not return to it.
        activity.finish();
        dialog.dismiss();
    }
}
