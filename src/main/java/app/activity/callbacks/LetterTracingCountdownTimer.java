/*
 * Counts down a letter tracing round, showing the whole seconds left and taking away reward stars
 * as time runs low. At 15 seconds it greys both paths of the first star and caps maxStars at 2. At
 * 9 seconds it does the same for the second star and caps maxStars at 1.
 */
package app.activity.callbacks;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.renlabex.j_activity.LetterTracingActivity2;

import java.util.Objects;

import app.swipe.transform.RichPath;

public class LetterTracingCountdownTimer extends CountDownTimer {

    public final LetterTracingActivity2 activity;

    public LetterTracingCountdownTimer(LetterTracingActivity2 activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textView = this.activity.timerText;
        StringBuilder builder = new StringBuilder();
        // Integer division floors the value, so 15999 ms shows as "15s".
        builder.append(millisUntilFinished/1000).append("s");
        textView.setText(builder.toString());

        // The check compares whole seconds; if ticks come more often than once a second, it
        // matches more than once, which just repeats the same update.
        if ((millisUntilFinished / 1000) == 15) {
            RichPath richPath= this.activity.previewView.findRichPathByName("star_1_1");
            // requireNonNull throws if the preview has no path with this name.
            Objects.requireNonNull(richPath);
            richPath.fillColor= Color.parseColor("#ACABA9");
            richPath.onPathUpdated();

            RichPath richPath2= this.activity.previewView.findRichPathByName("star_1_2");
            Objects.requireNonNull(richPath2);
            richPath2.fillColor= Color.parseColor("#878787");
            richPath2.onPathUpdated();
            this.activity.maxStars=2;
        }
        if ((millisUntilFinished / 1000) == 9) {
            RichPath richPath= this.activity.previewView.findRichPathByName("star_2_1");
            Objects.requireNonNull(richPath);
            richPath.fillColor= Color.parseColor("#ACABA9");
            richPath.onPathUpdated();

            RichPath richPath2= this.activity.previewView.findRichPathByName("star_2_2");
            Objects.requireNonNull(richPath2);
            richPath2.fillColor= Color.parseColor("#878787");
            richPath2.onPathUpdated();
            this.activity.maxStars=1;
        }
        StringBuilder builder2 = new StringBuilder();
        builder2.append("tempNumberOfStarts").append(this.activity.maxStars);
        Log.v("Log_tag", builder2.toString());


    }

    @Override
    public void onFinish() {

    }
}
