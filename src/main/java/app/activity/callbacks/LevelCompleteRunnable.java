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

/**
 * Runs when a letter is finished. For example, with 26 letters, values of adapter.f from 0 to 24
 * take the first branch and 25 takes the completion branch.
 */
public class LevelCompleteRunnable implements Runnable {

    public final LetterTracingActivity2 activity;

    public LevelCompleteRunnable(LetterTracingActivity2 activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        if (activity.adapter.f < activity.letters.size() - 1) {
            // With fewer than 3 stars the letter does not advance, but the retry and next controls
            // below are still shown.
            if (activity.starCount == 3) {
                LetterTracingActivity2.advanceLetter(activity);
            }
        } else {

            activity.successPlayer = MediaPlayer.create(activity, 2131886083);
            activity.successPlayer.start();
            activity.findViewById(2131428296).setVisibility(View.VISIBLE);

            ((TextView) activity.findViewById(2131428995)).setText("Level " + activity.levelNumber + "\nCompleted");

            KonfettiView konfettiView = activity.konfettiView;
            // Uses the same burst settings as ConfettiRunnable, so change both together.
            j.a.a.b_2 particleSystem = new j.a.a.b_2(konfettiView);
            particleSystem.a(Color.YELLOW, Color.GREEN, Color.RED, Color.MAGENTA, Color.BLUE);
            particleSystem.d(90.0, 90.0);
            particleSystem.f(1.0F, 5.0F);
            j.a.a.e.b_2 config = particleSystem.g_4;
            config.a_4 = true;
            config.b = 2000L;
            particleSystem.b(j.a.a.e.c_2.c_3.a, j.a.a.e.c_2.a.b);
            particleSystem.c(new j.a.a.e.d_2(12, 33.0F));
            particleSystem.e(-50.0F, activity.konfettiView.getWidth() + 50.0F, -50.0F, -50.0F);
            particleSystem.g(140, 3000L);
            try {
                Handler handler = new Handler();
                // Handler() binds to the calling thread's looper and throws if that thread has
                // none. The catch logs this instead of crashing.
                handler.postDelayed(new LevelCompleteRunnable2(activity), 5000);
            } catch (Exception e) {
                Log.d("mKiddo", e.toString());
            }
        }
        activity.retryLayout.setVisibility(View.VISIBLE);
        // Next is shown only when a later letter exists, while retry is always shown.
        if (activity.adapter.f < activity.letters.size() - 1) {
            activity.nextLayout.setVisibility(View.VISIBLE);
        }
        // Accept touch input on the window again
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        activity.updateBottomStars();
    }
}
