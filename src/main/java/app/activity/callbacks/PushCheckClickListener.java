/*
 * Click listener that calls the push-notification check activity's openHomeOrLogin and adds no
 * state of its own.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.PushNotificationCheckActivity;

public class PushCheckClickListener implements View.OnClickListener {

    public final PushNotificationCheckActivity activity;

    public PushCheckClickListener(PushNotificationCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openHomeOrLogin();
    }
}
