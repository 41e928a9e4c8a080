package app.ui;

import android.graphics.Color;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Each run configures a new confetti emitter on the host's KonfettiView.
 */
public class ConfettiRunnable implements Runnable {
    public final ImageHost host;

    public ConfettiRunnable(ImageHost fragment){
        this.host = fragment;
    }

    @Override
    public void run() {
        KonfettiView view = host.konfettiView;
        j.a.a.b_2 particles = new j.a.a.b_2(view);
        particles.a(Color.YELLOW, Color.GREEN, Color.RED, Color.MAGENTA, Color.BLUE);
        particles.d(90.0, 90.0);
        particles.f(1.0f, 5.0f);
        j.a.a.e.b_2 config = particles.g_4;
        config.a_4 = true;
        config.b = 2000L;
        particles.b(j.a.a.e.c_2.c_3.a, j.a.a.e.c_2.a.b);
        particles.c(new j.a.a.e.d_2(12, 33.0f));
        particles.e(
                -50.0f,
                host.konfettiView.getWidth() + 50.0f,
                -50.0f, -50.0f);
        particles.g(140, 3000L);
    }
}
