/*
 * Runs after a traced letter is scored. Before the last letter, it moves to the next letter only
 * when three stars were earned. On the last letter, it plays a success sound, shows the
 * level-complete view with confetti, and schedules LevelCompleteRunnable2 five seconds later. In
 * every case it then shows retry, shows skip unless on the last letter, re-enables touch and
 * refreshes the bottom stars.
 */
package app.activity.callbacks;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renlabex.j_activity.LetterTracingActivity2;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Runs when a letter is finished. For example, with 26 letters, values of selectedPosition from 0 to 24
 * take the first branch and 25 takes the completion branch.
 */
public class LevelCompleteRunnable implements Runnable {

    public final LetterTracingActivity2 activity;

    public LevelCompleteRunnable(LetterTracingActivity2 activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        if (activity.adapter.selectedPosition < activity.letters.size() - 1) {
            // With fewer than three stars the current letter stays selected, and the user is left
            // with the retry and skip layouts shown below.
            if (activity.starCount == 3) {
                LetterTracingActivity2.selectNextLetter(activity);
            }
        } else {

            activity.successPlayer = MediaPlayer.create(activity, 2131886083);
            activity.successPlayer.start();
            activity.findViewById(2131428296).setVisibility(View.VISIBLE);

            ((TextView) activity.findViewById(2131428995)).setText("Level " + activity.levelNumber + "\nCompleted");

            KonfettiView konfettiView = activity.konfettiView;
            ParticleSystem particleSystem = new ParticleSystem(konfettiView);
            particleSystem.addColors(Color.YELLOW, Color.GREEN, Color.RED, Color.MAGENTA, Color.BLUE);
            particleSystem.setDirection(90.0, 90.0);
            particleSystem.setSpeed(1.0F, 5.0F);
            particleSystem.setFadeOutEnabled(true);
            particleSystem.setTimeToLive(2000L);
            particleSystem.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
            particleSystem.addSizes(new Size(12, 33.0F));
            particleSystem.setPosition(-50.0F, activity.konfettiView.getWidth() + 50.0F, -50.0F, -50.0F);
            particleSystem.streamFor(140, 3000L);
            try {
                Handler handler = new Handler();
                // Handler() binds to the calling thread's Looper, so this must run on a looper
                // thread; any exception is logged instead of thrown.
                handler.postDelayed(new LevelCompleteRunnable2(activity), 5000);
            } catch (Exception e) {
                Log.d("mKiddo", e.toString());
            }
        }
        activity.retryLayout.setVisibility(View.VISIBLE);
        // Same bound as the first test, so skip is offered only when a later letter exists.
        if (activity.adapter.selectedPosition < activity.letters.size() - 1) {
            activity.skipLayout.setVisibility(View.VISIBLE);
        }
        // Accept touch input on the window again
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        activity.updateBottomStars();
    }
}
