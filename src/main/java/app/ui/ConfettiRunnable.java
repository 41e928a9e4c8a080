/*
 * Fires a three-second confetti stream on the registration fragment's KonfettiView, emitted from
 * just above the top edge and across the full width.
 */
package app.ui;

import android.graphics.Color;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class ConfettiRunnable implements Runnable {
    public final ChildRegistrationFragment host;

    public ConfettiRunnable(ChildRegistrationFragment fragment){
        this.host = fragment;
    }

    @Override
    public void run() {
        KonfettiView view = host.confettiView;
        ParticleSystem particles = new ParticleSystem(view);
        particles.addColors(Color.YELLOW, Color.GREEN, Color.RED, Color.MAGENTA, Color.BLUE);
        particles.setDirection(90.0, 90.0);
        particles.setSpeed(1.0f, 5.0f);
        particles.setFadeOutEnabled(true);
        particles.setTimeToLive(2000L);
        particles.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
        particles.addSizes(new Size(12, 33.0f));
        // X ranges from 50 left of the view to 50 past its width, and Y is fixed at -50. The width
        // is read when this runs, so on a 1080-wide view particles start between -50 and 1130.
        particles.setPosition(
                -50.0f,
                host.confettiView.getWidth() + 50.0f,
                -50.0f, -50.0f);
        // Emits 140 particles per second for 3000 ms, about 420 in all.
        particles.streamFor(140, 3000L);
    }
}
