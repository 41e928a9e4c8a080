package app.activity.callbacks;

import android.content.Intent;
import android.os.CountDownTimer;

import com.renlabex.j_activity.AppIntroActivity;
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
        // With no childInfo the app goes to the intro until INTRO_SEEN is set, then to LoginActivity;
        // otherwise to HomeActivity. finish() in every path removes the welcome screen from the back stack.
        if (welcomeActivity.childInfo == null) {
            boolean introSeen = welcomeActivity.getSharedPreferences("SHARED_PREFERENCE_USER", 0).getBoolean("INTRO_SEEN", false);
            welcomeActivity.startActivity(new Intent(welcomeActivity, introSeen ? LoginActivity.class : AppIntroActivity.class));
            welcomeActivity.finish();
            return;
        }
        welcomeActivity.startActivity(new Intent(welcomeActivity, HomeActivity.class));
        welcomeActivity.finish();
    }
}
