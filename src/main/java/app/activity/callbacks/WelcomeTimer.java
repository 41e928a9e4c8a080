package app.activity.callbacks;

import android.content.Intent;
import android.os.CountDownTimer;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.j_activity.LoginActivity;
import com.renlabex.j_activity.WelcomeActivity;

/**
 * Ticks are ignored; only the end of the countdown matters.
 */
public class WelcomeTimer extends CountDownTimer {
    public final WelcomeActivity welcomeActivity;

    public WelcomeTimer(WelcomeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.welcomeActivity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // With no childInfo the app goes to LoginActivity, otherwise to HomeActivity. finish() in
        // both paths removes the welcome screen from the back stack.
        if (welcomeActivity.childInfo == null) {
            welcomeActivity.startActivity(new Intent(welcomeActivity, LoginActivity.class));
            welcomeActivity.finish();
            return;
        }
        welcomeActivity.startActivity(new Intent(welcomeActivity, HomeActivity.class));
        welcomeActivity.finish();
    }
}
