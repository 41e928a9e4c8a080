/*
 * CountDownTimer for the tracing time limit: each tick writes the remaining whole seconds into the
 * hint text, and at two fixed seconds it repaints both paths of one star and lowers the activity's
 * maxStarCount.
 */
package app.activity.callbacks;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.renlabex.j_activity.LetterTracingActivity;

import app.swipe.transform.RichPath;

import java.util.Objects;

/**
 * Shows the remaining tracing time and dims the stars as time runs out.
 */
public class StarCountdownTimer extends CountDownTimer {
    public final LetterTracingActivity activity;

    public StarCountdownTimer(LetterTracingActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 15,400 ms left shows as 15s.
        activity.hintText.setText((millisUntilFinished / 1000) + "s");
        // Every tick within second 15 matches, which only rewrites the same values; an interval
        // over 1000 ms can skip this second.
        if(millisUntilFinished / 1000 == 15){
            // requireNonNull throws if guidePathView has no path with this name.
            RichPath starPath = Objects.requireNonNull(activity.guidePathView.findRichPathByName("star_1_1"));
            starPath.fillColor = Color.parseColor("#ACABA9");
            starPath.onPathUpdated();
            starPath = Objects.requireNonNull(activity.guidePathView.findRichPathByName("star_1_2"));
            starPath.fillColor = Color.parseColor("#878787");
            starPath.onPathUpdated();
            activity.maxStarCount = 2;

        }
        // At 9 seconds the second star is repainted and maxStarCount drops to 1.
        if(millisUntilFinished / 1000 == 9){
            RichPath starPath = Objects.requireNonNull(activity.guidePathView.findRichPathByName("star_2_1"));
            starPath.fillColor = Color.parseColor("#ACABA9");
            starPath.onPathUpdated();
            starPath = Objects.requireNonNull(activity.guidePathView.findRichPathByName("star_2_2"));
            starPath.fillColor = Color.parseColor("#878787");
            starPath.onPathUpdated();
            activity.maxStarCount = 1;
        }
    }

    @Override
    public void onFinish() {
    }
}
