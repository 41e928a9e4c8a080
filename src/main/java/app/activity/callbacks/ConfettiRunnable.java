/*
 * Shows the success layout, then starts a confetti burst over the activity's konfetti view, using
 * the same particle settings as the level-complete branch of LevelCompleteRunnable.
 */
package app.activity.callbacks;

import android.graphics.Color;
import android.view.View;

import com.renlabex.j_activity.LetterTracingActivity2;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class ConfettiRunnable implements Runnable {

    public final LetterTracingActivity2 activity;

    public ConfettiRunnable(LetterTracingActivity2 activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.successLayout.setVisibility(View.VISIBLE);
        ParticleSystem particleSystem = new ParticleSystem(activity.konfettiView);
        particleSystem.addColors(Color.YELLOW, Color.GREEN, Color.RED, Color.MAGENTA, Color.BLUE);
        // Minimum and maximum angle are both 90 degrees, so every particle leaves at one fixed
        // direction.
        particleSystem.setDirection(90.0, 90.0);
        particleSystem.setSpeed(1.0F, 5.0F);
        particleSystem.setFadeOutEnabled(true);
        particleSystem.setTimeToLive(2000L);
        particleSystem.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
        particleSystem.addSizes(new Size(12, 33.0F));
        // The emitter runs from 50 px left of the view to 50 px past its right edge, at y = -50,
        // so particles start just above the visible area.
        particleSystem.setPosition(-50.0F, activity.konfettiView.getWidth() + 50.0F, -50.0F, -50.0F);
        // Emits 140 particles per second for 3000 ms, and each particle lives 2000 ms before
        // fading out.
        particleSystem.streamFor(140, 3000L);
    }
}
