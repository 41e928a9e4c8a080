/*
 * Countdown that shows the whole seconds left in the owner's title view and takes away stars as
 * time runs out. At 15 seconds left it recolors two paths of the first star and sets lives to 2;
 * at 9 seconds it recolors two paths of the second star and sets lives to 1.
 */
package app.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import app.swipe.transform.RichPath;
import app.util.StringHelper;

public class StarTimer
extends CountDownTimer {
   public final DropLetterFragment owner;

   @Override
   public void onFinish() {
   }

   public StarTimer(DropLetterFragment dropLetterFragment, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.owner = dropLetterFragment;
   }

   @Override
   public void onTick(long millisUntilFinished) {
      StringBuilder stringBuilder = StringHelper.newBuilder("Tick of Progress");
      Log.v("Log_tag", stringBuilder.append(0).append(millisUntilFinished).toString());
      TextView textView = this.owner.titleView;
      // Integer division drops the remainder, so 15,800 ms gives 15 and the title reads 15s.
      long secondsLeft = millisUntilFinished / 1000L;
      textView.setText(secondsLeft + "s");
      // grey out one star at 15 and another at 9 seconds left
      if (secondsLeft == 15L) {
         // Several ticks can fall within the same whole second; each one reruns this block and
         // sets the same colors and lives again.
         RichPath richPath = this.owner.vectorView.findRichPathByName("star_1_1");
         richPath.fillColor = Color.parseColor("#ACABA9");
         richPath.onPathUpdated();
         RichPath richPath2 = this.owner.vectorView.findRichPathByName("star_1_2");
         richPath2.fillColor = Color.parseColor("#878787");
         richPath2.onPathUpdated();
         this.owner.lives = 2;
      }
      if (secondsLeft == 9L) {
         RichPath richPath = this.owner.vectorView.findRichPathByName("star_2_1");
         richPath.fillColor = Color.parseColor("#ACABA9");
         richPath.onPathUpdated();
         RichPath richPath3 = this.owner.vectorView.findRichPathByName("star_2_2");
         richPath3.fillColor = Color.parseColor("#878787");
         richPath3.onPathUpdated();
         this.owner.lives = 1;
      }
   }
}
