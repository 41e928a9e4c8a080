/*
 * Steps a drop-letter level forward by removing the head of the fragment's
 * letterDropListCompletionTrack. When that leaves the list empty, it hides the given layout, plays
 * a cheer sound and shows the completion text with the level number. It also fires confetti and
 * schedules a back press. Otherwise it passes the remaining track and the letter list to the
 * fragment's SyncCallback and hides the layout.
 */
package app.ui;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.SyncCallback;
import app.util.StringHelper;
import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class LevelQueueRunnable implements Runnable {
    public final DropLetterFragment host;
    public final ConstraintLayout layout;

    public LevelQueueRunnable(DropLetterFragment fragment, ConstraintLayout constraintLayout) {
        this.host = fragment;
        this.layout = constraintLayout;
    }

    @Override
    public void run() {
        // Drops the head letter before the emptiness check, so the check sees the count left after
        // this one. letterDropListCompletionTrack must be non-empty here, since remove(0) on an empty list
        // throws.
        this.host.letterDropListCompletionTrack.remove(0);
        if (this.host.letterDropListCompletionTrack.isEmpty()) {
            this.layout.setVisibility(View.GONE);
            DropLetterFragment fragment = this.host;
            // The player is kept in the fragment's cheerPlayer field; MediaPlayer.create returns
            // null when the sound cannot be prepared, and start would then throw.
            fragment.cheerPlayer = MediaPlayer.create(fragment.activity, 2131886083);
            fragment.cheerPlayer.start();
            fragment.rootView.findViewById(2131428296).setVisibility(View.VISIBLE);
            ((TextView) fragment.rootView.findViewById(2131428995)).setText(StringHelper.newBuilder("Level ").append(DropLetterFragment.levelNumber).append("\nCompleted").toString());
            KonfettiView konfettiView = fragment.confettiView;
            // Particles start along a line at y = -50, from x = -50 to the view's width + 50, so
            // they cover the full width. They move at direction 90 with speeds between 1 and 5,
            // live 2000 ms and fade out.
            ParticleSystem particles = StringHelper.newParticleSystem(konfettiView, konfettiView);
            particles.addColors(-256, -16711936, -65536, -65281, -16776961);
            particles.setDirection(90.0d, 90.0d);
            particles.setSpeed(1.0f, 5.0f);
            particles.setFadeOutEnabled(true);
            particles.setTimeToLive(2000L);
            particles.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
            particles.addSizes(new Size(12, 33.0f));
            particles.setPosition(-50.0f, fragment.confettiView.getWidth() + 50.0f, -50.0f, -50.0f);
            // The Handler that createDelayedHandler returns posts BackPressRunnable 5000 ms later,
            // which leaves the screen after the celebration.
            StringHelper.createDelayedHandler(particles, 140, 3000L).postDelayed(new BackPressRunnable(fragment), 5000L);
            Log.i("mKiddo", "level completed");
            return;
        }
        // fragmentListener may be null; then no merge happens, but the layout is still hidden.
        SyncCallback listener = this.host.fragmentListener;
        if (listener != null) {
            listener.merge(this.host.letterDropListCompletionTrack, this.host.letterDropList);
        }
        this.layout.setVisibility(View.GONE);
    }
}
