package app.activity.callbacks;

import android.graphics.Color;

import com.renlabex.j_activity.MazeGameActivity;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Builds a confetti particle setup on the maze activity's confetti view each time it runs; the
 * activity is held for that view and its width.
 */
public class MazeConfettiRunnable implements Runnable {
    public final MazeGameActivity activity;

    public MazeConfettiRunnable(MazeGameActivity mazeGameActivity) {
        activity=mazeGameActivity;
    }

    public void run() {
        KonfettiView confettiView = activity.confettiView;
        j.a.a.b_2 particleSystem = new j.a.a.b_2(confettiView);
        particleSystem.a(-256, -16711936, Color.RED, -65281, -16776961);
        particleSystem.d(90.0, 90.0);
        particleSystem.f(1.0f, 5.0f);
        j.a.a.e.b_2 config = particleSystem.g_4;
        config.a_4 = true;
        config.b = 2000L;
        particleSystem.b(j.a.a.e.c_2.c_3.a, j.a.a.e.c_2.a.b);
        particleSystem.c(new j.a.a.e.d_2(12, 33.0f));
        // The upper bound comes from the view's current width, so run this after layout; with
        // width 0 the bounds are -50 and 50.
        particleSystem.e(-50.0f, ((float) activity.confettiView.getWidth()) + 50.0f, -50.0f, -50.0f);
        particleSystem.g(140, 3000L);
    }
}
