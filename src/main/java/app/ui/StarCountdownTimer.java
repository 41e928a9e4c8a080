/*
 * Countdown that shows the remaining whole seconds in the sort screen's title and lowers the star
 * count as time runs out.
 */
package app.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;

import app.util.StringHelper;
import app.swipe.transform.RichPath;

public class StarCountdownTimer extends CountDownTimer {
  public final SortItemFragment screen;

  public StarCountdownTimer(SortItemFragment screen, long millisInFuture, long countDownInterval, int star, int stage) {
    super(millisInFuture, countDownInterval);
    this.screen = screen;
  }

  @Override
  public void onTick(long millisUntilFinished) {

    Log.v(
        "Log_tag",
        StringHelper.newBuilder("Tick of Progress").append(0).append(millisUntilFinished).toString()
    );
    // Integer division truncates, so 20999 ms shows "20s".
    screen.titleText.setText(millisUntilFinished / 1000 + "s");

    // With 20 seconds left, the two paths of the first star are recoloured and starCount drops to
    // 2; at 10 seconds the second star follows and starCount drops to 1. The test uses whole
    // seconds, so every tick from 20999 down to 20000 ms matches and repeats the same assignment.
    if (millisUntilFinished / 1000 == 20) {

      RichPath star1 =
          screen.vectorView.findRichPathByName("star_1_1");
      star1.fillColor = Color.parseColor("#ACABA9");
      star1.onPathUpdated();

      RichPath star2 =
          screen.vectorView.findRichPathByName("star_1_2");
      star2.fillColor = Color.parseColor("#878787");
      star2.onPathUpdated();

      screen.starCount = 2;
    }
    if (millisUntilFinished / 1000 == 10) {

      RichPath star1 =
          screen.vectorView.findRichPathByName("star_2_1");
      star1.fillColor = Color.parseColor("#ACABA9");
      star1.onPathUpdated();

      RichPath star2 =
          screen.vectorView.findRichPathByName("star_2_2");
      star2.fillColor = Color.parseColor("#878787");
      star2.onPathUpdated();

      screen.starCount = 1;

    }


  }

  @Override
  public void onFinish() {

  }
}
