/*
 * Shows the tracking layout and starts a confetti stream across the top of konfettiView.
 */
package app.activity.callbacks;

import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity;

import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class LetterTracingConfettiRunnable implements Runnable {
    public final LetterTracingActivity activity;

    public LetterTracingConfettiRunnable(LetterTracingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.trackingLayout.setVisibility(View.VISIBLE);
        new ParticleSystem(activity.konfettiView)
                .addColors(-256, -16711936,
                        -65536, -65281,
                        -16776961)
                .setDirection(90.0d, 90.0d)
                .setSpeed(1.0f, 5.0f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.Square.INSTANCE,
                        Shape.Circle.INSTANCE)
                .addSizes(new Size(12, 33.0f))
                .setPosition(-50.0f, activity.konfettiView.getWidth() + 50.0f, -50.0f, -50.0f)
                .streamFor(140, 3000L);
    }
}
