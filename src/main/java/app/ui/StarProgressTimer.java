/*
 * Counts down a round on the drop-letter screen, showing the seconds left on each tick and, at two
 * set moments, greying a pair of star paths and lowering the letters per round.
 */
package app.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;

import app.swipe.transform.RichPath;

public class StarProgressTimer extends CountDownTimer {

    public final DropLetterFragment2 screen;

    public StarProgressTimer(DropLetterFragment2 origin, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.screen = origin;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.v("Log_tag", "Tick of Progress" + 0 + millisUntilFinished);
        // Integer division floors the time, so 15999 ms shows "15s".
        this.screen.titleText.setText((millisUntilFinished / 1000) + "s");
        // Matches every tick whose floored value is 15, so with sub-second intervals this block
        // can run more than once; it sets the same values each time.
        if (millisUntilFinished / 1000 == 15) {
            RichPath darkStar1 = this.screen.vectorPath.findRichPathByName("star_1_1");
            darkStar1.fillColor = Color.parseColor("#ACABA9");
            darkStar1.onPathUpdated();
            RichPath darkStar2 = this.screen.vectorPath.findRichPathByName("star_1_2");
            darkStar2.fillColor = Color.parseColor("#878787");
            darkStar2.onPathUpdated();
            this.screen.lettersPerRound = 2;
        }
        // The second threshold, reached after the first, leaves one letter per round.
        if (millisUntilFinished / 1000 == 9) {
            RichPath darkStar1 = this.screen.vectorPath.findRichPathByName("star_2_1");
            darkStar1.fillColor = Color.parseColor("#ACABA9");
            darkStar1.onPathUpdated();
            RichPath darkStar2 = this.screen.vectorPath.findRichPathByName("star_2_2");
            darkStar2.fillColor = Color.parseColor("#878787");
            darkStar2.onPathUpdated();
            this.screen.lettersPerRound = 1;
        }
    }

    @Override
    public void onFinish() {

    }
}
