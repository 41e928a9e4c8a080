package app.activity.callbacks;

import android.graphics.Color;
import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity2;

/**
 * Shows the success layout and fires one confetti burst sized to the view's current width.
 */
public class ConfettiRunnable implements Runnable {

    public final LetterTracingActivity2 activity;

    public ConfettiRunnable(LetterTracingActivity2 activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.successLayout.setVisibility(View.VISIBLE);
        j.a.a.b_2 particleSystem = new j.a.a.b_2(activity.konfettiView);
        particleSystem.a(Color.YELLOW, Color.GREEN, Color.RED, Color.MAGENTA, Color.BLUE);
        particleSystem.d(90.0, 90.0);
        particleSystem.f(1.0F, 5.0F);
        j.a.a.e.b_2 config = particleSystem.g_4;
        config.a_4 = true;
        config.b = 2000L;
        particleSystem.b(j.a.a.e.c_2.c_3.a, j.a.a.e.c_2.a.b);
        particleSystem.c(new j.a.a.e.d_2(12, 33.0F));
        // With a 1080-pixel-wide view, the x arguments are -50 and 1130, and both y arguments are
        // -50.
        particleSystem.e(-50.0F, activity.konfettiView.getWidth() + 50.0F, -50.0F, -50.0F);
        particleSystem.g(140, 3000L);
    }
}
