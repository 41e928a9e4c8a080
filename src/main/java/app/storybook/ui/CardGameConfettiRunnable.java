/*
 * Streams a confetti shower over the card game's KonfettiView using a Konfetti ParticleSystem,
 * with five fixed colours, square and circle pieces, a speed between 1 and 5, and pieces that fade
 * out within 2000 ms.
 */
package app.storybook.ui;

import android.graphics.Color;

import com.renlabex.mkiddo.CardGameActivity;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class CardGameConfettiRunnable implements Runnable {
    public final CardGameActivity activity;

    public CardGameConfettiRunnable(CardGameActivity activity) {
        this.activity = activity;
    }

    @Override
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
        // The emitter line spans from 50 px left of the view to 50 px past its right edge, at y =
        // -50 above the top, using the width read when this runs.
        particleSystem.setPosition(-50.0f, activity.confettiView.getWidth() + 50.0f, -50.0f, -50.0f);
        // Emits 140 particles per second for 3000 ms.
        particleSystem.streamFor(140, 3000L);
    }
}
