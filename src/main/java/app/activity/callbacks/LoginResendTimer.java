/*
 * Counts down the wait before a login code can be resent. Each tick shows the remaining whole
 * seconds and marks the action inactive. Finishing restores the resource text and marks it active
 * again.
 */
package app.activity.callbacks;

import android.os.CountDownTimer;

import com.renlabex.j_activity.LoginActivity;

public class LoginResendTimer extends CountDownTimer {
    public final LoginActivity activity;

    public LoginResendTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so 4500 ms left shows as Resend(4s).
        activity.actionText.setText(new StringBuilder("Resend(").append(l / 1000).append("s)").toString());
        activity.isActive = false;
    }

    @Override
    public void onFinish() {
        activity.actionText.setText(2131952087);
        activity.isActive = true;
    }
}
