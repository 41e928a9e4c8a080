/*
 * Countdown timer that advances the payment status activity's shared progressTicks counter on each
 * tick, maps it onto the progress bar, and fills the bar to 100 when it finishes.
 */
package app.storybook.ui;

import android.os.CountDownTimer;
import android.util.Log;

import com.renlabex.mkiddo.PaymentStatusActivity;

public class ProgressCountdownTimer extends CountDownTimer {
    public final PaymentStatusActivity activity;

    public ProgressCountdownTimer(PaymentStatusActivity activity, long durartion, long inteval) {
        super(durartion, inteval);
        this.activity = activity;
    }

    @Override
    public void onTick(final long timeremanings) {
        Log.v("Log_tag", "Tick of Progress" + activity.progressTicks + timeremanings);
        activity.progressTicks++;

        // Progress assumes 200 ticks in all: tick 50 gives 50 * 100 / 200 = 25, and more than 200
        // ticks would push the value past 100.
        activity.progressBar.setProgress(((int) (activity.progressTicks * 100 / 200)));
    }

    @Override
    public void onFinish() {
        activity.progressTicks++;
        activity.progressBar.setProgress(100);
    }
}
