/*
 * Streams a confetti shower over the maze activity's KonfettiView using a Konfetti ParticleSystem,
 * with five fixed colours, square and circle pieces, a speed between 1 and 5, and pieces that fade
 * out within 2000 ms.
 */
package app.activity.callbacks;

import android.graphics.Color;

import com.renlabex.j_activity.MazeGameActivity;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class MazeConfettiRunnable implements Runnable {
    public final MazeGameActivity activity;

    public MazeConfettiRunnable(MazeGameActivity mazeGameActivity) {
        activity=mazeGameActivity;
    }

    public void run() {
        KonfettiView confettiView = activity.confettiView;
        ParticleSystem particleSystem = new ParticleSystem(confettiView);
        particleSystem.addColors(-256, -16711936, Color.RED, -65281, -16776961);
        particleSystem.setDirection(90.0, 90.0);
        particleSystem.setSpeed(1.0f, 5.0f);
        particleSystem.setFadeOutEnabled(true);
        particleSystem.setTimeToLive(2000L);
        particleSystem.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
        particleSystem.addSizes(new Size(12, 33.0f));
        // The emitter line runs from 50 px left of the view to 50 px past its right edge, at y =
        // -50 just above the top; the width is read when this runs, so a view that is not yet laid
        // out gives a span of only -50 to 50.
        particleSystem.setPosition(-50.0f, activity.confettiView.getWidth() + 50.0f, -50.0f, -50.0f);
        // Emits 140 particles per second for 3000 ms.
        particleSystem.streamFor(140, 3000L);
    }
}
